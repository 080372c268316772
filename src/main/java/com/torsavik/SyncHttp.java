/*
 * Performs one blocking HTTP or HTTPS GET or POST per instance and hands the result to native
 * code. The static GET and POST helpers build an instance and call start, which stores the URL,
 * the method and a copy of the body. run then sends the request and follows up to five Location
 * values. Each attempt in doRequest refills the response buffer and records its last progress step
 * and error text. The final attempt's code and body go to finishedCallback with the caller's task
 * index, on the caller's thread.
 */
package com.torsavik;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class SyncHttp {

	/**
	 * Steps of doRequest in order. The recorded value is the last step reached, so _read means a
	 * response code arrived but the body was not fully read, and _finish means the whole body was
	 * read.
	 */
	public static enum REQ_PROGRESS 
	{
		_null,
		_parse,
		_open,
		_set,
		_request,
		_read,
		_finish
	}
	
    ByteArrayOutputStream _req_data;					// 请求body
    ByteArrayOutputStream _response_body_bytes;			// 应答body
    
    private int		_timeout;							// 超时值
    private int		_response_code;						// http返回值
    private String	_url = "";							// 请求URL
    private String	_redirect_url = "";					// 自动跳转URL
    /**
     * run allows at most this many follow-up requests after the first one.
     */
    private final int _redirect_max = 5;				// 自动跳转次数
    private int		_task_index;
    
    // 调试纪录
    private REQ_PROGRESS _progress_last;
    private String	_req_method;						//GET POST
    private String	_error_last;
    
    public final String TAG = "SyncHttp"; 
    
    private static int DEFAULT_POOL_SIZE = 512;
    private static int DEFAULT_TIME_OUT = 10000;
    
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * A negative timeout becomes 10000 ms. Zero is kept, and HttpURLConnection treats zero as no
     * timeout.
     */
    public SyncHttp(int taskIndex, int timeout) { //timeout ms
    	_task_index = taskIndex;
    	_progress_last = REQ_PROGRESS._null;
    	_response_body_bytes = new ByteArrayOutputStream(DEFAULT_POOL_SIZE);
    	_req_data = null;
		if(timeout < 0) {
			_timeout = DEFAULT_TIME_OUT;
		} else {
			_timeout = timeout;
		}
    }

	public static void GET(int taskIndex, String url, int timeout) {
		SyncHttp self = new SyncHttp(taskIndex, timeout);
		self.start(url, "GET", null);
	}

	public static void POST(int taskIndex, String url, byte body[], int timeout) {
		SyncHttp self = new SyncHttp(taskIndex, timeout);
		self.start(url, "POST", body);
	}
	
	private String getMethod() {
		return _req_method;
	}
	private byte[] getPostData() {
		if( _req_data != null )
			return _req_data.toByteArray();
		return null;
	}
    
	private int doRequest(String url_str) {
		_progress_last = REQ_PROGRESS._null;
        // The buffer is reset for each attempt, so after redirects only the last response body
        // remains.
        _response_body_bytes.reset();
        REQ_PROGRESS progLast = REQ_PROGRESS._null;
        String errorMsg = "";
        HttpURLConnection conn = null;
        int code = 0;
		try {
	        String method = getMethod();
		
	        progLast = REQ_PROGRESS._parse;
			URL url = new URL(url_str);
			
	        progLast = REQ_PROGRESS._open;
            if(url.getProtocol().equals("http")) {
            	conn = (HttpURLConnection) url.openConnection();
            }
            if(url.getProtocol().equals("https")) {
            	conn = (HttpsURLConnection) url.openConnection();
            }

            progLast = REQ_PROGRESS._set;
            // The same value limits connecting and reading separately.
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(_timeout);
            conn.setReadTimeout(_timeout);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            // Content-Type is set and a body written only when POST data exists; an empty POST
            // sends no body.
            if( method.equals("POST") ) {
	            conn.setDoOutput(true);
	            byte data[] = getPostData();
	            if( data != null && data.length > 0 ) {
	            	conn.addRequestProperty("Content-Type", getBodyContentType());
	                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
	                out.write(data);
	                out.close();
	            }
            }
            
            progLast = REQ_PROGRESS._request;
            code = conn.getResponseCode();

            progLast = REQ_PROGRESS._read;
            InputStream in;
            // getInputStream throws for error statuses, so the error stream is read instead and
            // 4xx bodies are still captured.
            try {
            	in = conn.getInputStream();
            } catch (IOException e) {
                in = conn.getErrorStream();//4xx
            }

            byte data[] = new byte[512];
            int nRead;
            try {
            	// Reads in chunks of up to 512 bytes and appends only the nRead bytes actually
            	// filled.
            	while((nRead = in.read(data)) != (-1)) {
            		this.writeResponseBody(data, nRead);
            	}
            	// 301/302/303 status code handle
				if((code == HttpURLConnection.HTTP_MOVED_PERM) 
					|| (code == HttpURLConnection.HTTP_MOVED_TEMP)
					|| (code == HttpURLConnection.HTTP_SEE_OTHER)) {
                    // Redirect
					_redirect_url = conn.getHeaderField("Location");
                }
				
				// Reached only when the whole body was read without an IOException.
				progLast = REQ_PROGRESS._finish;
            } catch (IOException e) {
                errorMsg = e.getMessage();
                Log.e(TAG, e.toString());
            }
		} catch (MalformedURLException e) {
            errorMsg = e.getMessage();
            Log.e(TAG, e.toString());
        } catch (IOException e) {
            errorMsg = e.getMessage();
            Log.e(TAG, e.toString());
        } catch (Exception e) {
        	// Other exceptions are stored as their toString text but not logged.
        	errorMsg = e.toString();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Error text and progress are overwritten on each attempt, so they describe only the most
        // recent request.
        this.setErrorMsg(errorMsg);
        this.setLastProgress(progLast);
        return code;
	}
	
    private void run() {
        String url = _url;
        // doRequest sets _redirect_url only for 301, 302 or 303 responses. Redirects that
        // HttpURLConnection follows on its own never reach the loop below.
        _response_code = doRequest(url);
        // The pre-decrement lets tryCount pass as 4, 3, 2, 1 and 0 and stop at -1, giving at most
        // five follow-up requests.
        int tryCount = _redirect_max;
        // a redirect response may come without a Location header
        while(_redirect_url != null && !_redirect_url.isEmpty() && --tryCount >= 0) {
        	url = _redirect_url;
        	// Cleared before the next attempt, so a response without a new Location ends the loop.
        	_redirect_url = "";
        	_response_code = doRequest(url); 
        }
    }
    
    public void start(String url, String method, byte body[]) {
        _url = url;
        _req_method = method;
        // A null or empty body leaves _req_data null, so getPostData returns null. If the copy
        // fails, the buffer is left empty.
        if( body != null && body.length > 0) {
        	_req_data = new ByteArrayOutputStream(body.length);
        	try {
        		_req_data.write(body);
        	} catch (IOException e) {
        		_req_data.reset();
        	}
        }
        run();
        // Runs after every redirect, with the final code (0 if none was obtained) and the buffered
        // body bytes.
        finishedCallback(_task_index, _response_code, this.getResponseBody());
    }

    private void setLastProgress(REQ_PROGRESS lastProgress) {
    	_progress_last = lastProgress;
	}

	private void setErrorMsg(String errorMsg) {
		_error_last = errorMsg;
	}
	
	private void writeResponseBody(byte data[], int len) {
		_response_body_bytes.write(data, 0, len);
	}
	
	/**
	 * Logs the body in slices of up to 512 bytes, e.g. 1300 bytes are logged as 512, 512 and 276.
	 */
	public void dumpResponsese() {
		byte[] data = getResponseBody();
		int dlen = data.length;
		int base = 0;
		Log.d(TAG, "datalen="+dlen);
		while(dlen > 0) {
			int l = dlen > 512 ? 512 : dlen;
			Log.d(TAG, new String(getResponseBody(), base, l));
			dlen -= l;
			base += 0x200;
		}
	}
	
    // Http: Content-Type
    protected String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }
    /**
     * Sent only with non-empty POST data; subclasses can change the charset by overriding
     * getParamsEncoding.
     */
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }
    public byte[] getResponseBody() {
        return this._response_body_bytes.toByteArray();
    }
    public static native void finishedCallback(int task_index, int responseCode, byte responseBody[]);
	
}
