package com.obnenor.helper;

/**
 * IDs read by the ad and analytics helpers. Admob_InterstitialId is read only when
 * initAdmobInterstitial runs.
 */
public class MMConfig
{
    //账号信息，可以预先修改

    //天梯的key和渠道
    public static String TORSAVIK_KEY = "YOUR_TORSAVIK_KEY";//统计后台没有会自动创建，统计后台Key
    public static String TORSAVIK_CHANNEL = "Default";//默认渠道

    //微信AppID
    public static String WECHAT_APPID = "";

    //admob的APPID
    public static String Admob_APPID = "ca-app-pub-3940256099942544~3347511713";
    public static String Admob_BannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String Admob_InterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String Admob_VideoId = "ca-app-pub-3940256099942544/5224354917";

    //头条广告ID
    public static final String TTAD_APPID = "YOUR_TTAD_APPID";
    public static final String TTAD_BANNER = "";
    public static final String TTAD_INTERSTITIAL = "";
    public static final String TTAD_REWARDVIDEO = "YOUR_TTAD_REWARDVIDEO_ID";
    public static final String TTAD_NORMALVIDEO = "";
}
