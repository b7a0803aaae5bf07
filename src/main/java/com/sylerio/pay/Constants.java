/*
 * Shared constants for the SDK: numbered modes with MODE_ONE as the default, the text encoding,
 * server endpoints, JSON key names used by ConfigUtils, and result strings. DEBUG_MODE is computed
 * once from LogUtils.isDebugEnabled when the class loads, so later changes to the debug file do
 * not change it.
 */
package com.sylerio.pay;

/**
 * 常量定义
 */
public class Constants {
    public static final int MODE_ONE = 1;
   
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final String ENCODING = "UTF-8";

    public static final boolean TEST_ENV = false;

    public static final String SERVER_URL = "https://main.sdk-host.example:28077";
    public static final String ORDER_URL = "https://orders.sdk-host.example/api/order";
    public static final String SDK_TYPE = "sdk";
    public static final String CP_ORDER_ID = "cpOrderId";

    public static final String CP_EXT = "cpext";
    public static final String ID = "id";
    public static final String THIRD_SDK_NAME = "thirdSdkName";


    public static final String THIRD_SDK_VER = "thirdSdkVer";


    public static final String PARAMS = "params";
    public static final String QUERY_THIRD_SDK_PARAMS = "queryThirdSdkParams";
    public static final String QUERY_THIRD_SDK_PARAMS_RESULT = "queryThirdSdkParamsRes";

    /**
     * MODE_DEFAULT is MODE_ONE, that is 1.
     */
    public static final int MODE_DEFAULT = Constants.MODE_ONE;

    public static final String SUCCESS ="success";
    public static final String FAIL = "fail";
    public static final String CANCEL = "cancel";
    public static final String UN_DO = "unDo";
    
    /**
     * 调试模式
     */
    public static final boolean DEBUG_MODE = LogUtils.isDebugEnabled();
}
