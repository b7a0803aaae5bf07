/*
 * Single-method callback that receives the response text of an HTTP request on the worker thread
 * that made it.
 */
package com.sylerio.pay;

public interface ResponseCallback {    
    void onResponse(String responseStr);
}
