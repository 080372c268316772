/*
 * Declares the three-outcome callback that ad helpers report rewarded-video results through.
 */
package com.obnenor.helper;

public class CommonClass {
    //如果有放完和没放完两种，通过广告回调区分放完和没放完
    public interface MMVideoCallback {
        void onFinished();  //视频放完了

        void onSkipped(); //视频没放完

        void onFailed();  //没有视频
    }

}
