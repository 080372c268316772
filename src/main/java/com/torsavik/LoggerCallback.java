/*
 * It has one abstract method, so a lambda or a method reference such as List::add can serve as the
 * callback.
 */
package com.torsavik;

/**
 * Receives the native library's log lines that AppLogger.log hands on.
 */
public interface LoggerCallback {
	void recv(String data);
}
