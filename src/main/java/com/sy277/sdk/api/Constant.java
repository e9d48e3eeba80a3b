/*
 * Keeps the SDK's server settings as mutable statics: a base address, a list of candidate bases
 * and the request paths.
 */
package com.sy277.sdk.api;

public class Constant {

    /**
     * Starts empty; the paths below have no leading slash, while the listed base ends with one.
     */
    public static String HTTP_URL="";
    public static String[] HTTP_URLS={"https://sdk.example/"};
    public static String INIT = "index.php/msdk/init";
    public static String LOGIN = "index.php/msdk/login";
    public static String PAY = "index.php/msdk/pay";
    public static String REFRESH_GAME_DATA = "index.php/msdk/game_data";
    public static String BUOY_INFO = "index.php/msdk/get_buoy_info";//悬浮窗信息
    public static String CERTIFICATION_PAGE="index.php/msdk/certification_page";//实名认证页面
    public static String GET_USER_CERTIFICATION="index.php/msdk/get_user_certification";//获取用户实名情况

    public static String UPDATE_USER_GAME_ONLINE="index.php/msdk/update_user_game_time";//更新用户游戏在线时间

    /**
     * Process-wide flag that stays false until it is set elsewhere.
     */
    public static boolean IS_TOUTIAOSDK_INITED=false;

    private static final String SDK_VERSION_TAG="msdk";
}
