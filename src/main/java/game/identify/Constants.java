/*
 * Holds the fixed values of the identity-verification client: the game code sent as appId, the
 * server endpoints, and the Chinese texts shown to the user in the dialogs.
 */
package game.identify;

public class Constants {
    public static final String ICON_RES_NAME = "ide_icon";
    public static final int    BUFFER_SIZE = 1024;
    public static final int    DEFAULT_MODE = 1;
    public static final String GAME_CODE = "xcliq";
    public static final String PRODUCT_TYPE = "iap";
    public static final String API_VERSION = "1";
    public static final String PLATFORM_ANDROID = "android";
    public static final String PARAM_API_VER = "apiVer";
    public static final String PARAM_PLATFORM = "platform";
    /**
     * The server root can be overridden with the identify.server system property. The three
     * endpoint URLs are built from it once, when the class loads, so setting the property later
     * has no effect on them.
     */
    public static final String BASE_URL = System.getProperty("identify.server", "https://203.0.113.10:9223");
    public static final String REFRESH_URL = BASE_URL + "/api/refresh";
    public static final String VERIFY_URL = BASE_URL + "/api/verify";
    public static final String INIT_URL = BASE_URL + "/api/init";


    /**
     * User-facing messages in Chinese: the verify and data errors, name and ID-length input
     * errors, the prompt, progress, success and failure titles, then the button labels.
     */
    public static final String MSG_VERIFY_ERROR = "校验错误";
    public static final String MSG_DATA_ERROR = "返回数据错误！";
    public static final String MSG_NAME_INVALID = "名字应该为中文，请检查输入";
    public static final String MSG_ID_INVALID = "身份证号码长度不正确，请检查输入";
    public static final String MSG_VERIFY_HINT = "请认证后继续游戏";
    public static final String MSG_VERIFYING = "正在认证,请稍后~";
    public static final String MSG_VERIFY_SUCCESS = "认证成功!";
    public static final String MSG_CONFIRM = "确认";
    public static final String MSG_VERIFY_FAILED = "认证失败!";
    public static final String BTN_START_VERIFY = "开始认证";
    public static final String BTN_CANCEL = "暂时取消";
    public static final String BTN_EXIT_GAME = "退出游戏";
    public static final String BTN_CONTINUE_GAME = "继续游戏";
    public static final String BTN_RETRY = "重新认证";

    /**
     * Input hints for the ID-card number field and the real-name field of the verify dialog.
     */
    public static final String HINT_ID_NUMBER = "请输入您的身份证号码";
    public static final String HINT_REAL_NAME = "请输入您的真实的姓名";
}
