/*
 * Signs the player in to Play Games, reads their display name and player id, asks for a server
 * auth code, and hands all of it to the script side as one JSON call. The flow runs through
 * chained callbacks: GoogleLogin checks authentication, starts an interactive sign-in when needed
 * and calls itself again after a successful sign-in. The player lookup then feeds GetUserAuthCode,
 * whose callback ends in ReturnUserInfo whether or not a code came back. The shared instance keeps
 * the player id in custom_user_id and the isLoginSuccess flag, and JSBridge.mMainActivity must be
 * set before Init is called.
 */
package demo;

import android.util.Log;

import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.singular.sdk.Singular;

import java.util.Locale;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谷歌第三方登陆
 */
public class GooglePlay {
    /**
     * Created on the first call to instance() and reused after that, so the id and flag below
     * persist between logins.
     */
    private static GooglePlay _instance;

    /**
     * Null until a player lookup succeeds, then holds the Play Games player id that is also sent
     * to Singular.
     */
    public String custom_user_id;

    private static final int SIGN_LOGIN = 901;

    private GamesSignInClient gamesSignInClient;

    private String TAG = "谷歌系统";

    public static GooglePlay instance(){
        if (_instance == null){
            _instance = new GooglePlay();
        }
        return _instance;
    }

    /**
     * Set as soon as the authentication check passes, before the player lookup below has finished.
     */
    public boolean isLoginSuccess = false;

    public void Init(){
        gamesSignInClient = PlayGames.getGamesSignInClient(JSBridge.mMainActivity);
        GoogleLogin();
    }

    public void GoogleLogin() {
        PlayGames.getGamesSignInClient(JSBridge.mMainActivity).isAuthenticated().addOnCompleteListener(task -> {
            // A failed check counts as signed out, and then the sign-in is started.
            boolean isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated();
            if (isAuthenticated) {
                // Only a successful lookup reaches the script side; if it fails, nothing is sent
                // and custom_user_id keeps its old value.
                PlayGames.getPlayersClient(JSBridge.mMainActivity).getCurrentPlayer().addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()){
                        String name = task1.getResult().getDisplayName();
                        String playerid = task1.getResult().getPlayerId();
                        String UserCountry = GetUserCountry();
                        //获取用户授权码
                        GetUserAuthCode(playerid,UserCountry,name);
                        //设置提交singular服务器id
                        custom_user_id = playerid;
                        Singular.setCustomUserId(playerid);
                        Log.d(TAG, "GoogleLogin: " + playerid);
                    }
                });
                isLoginSuccess = true;
            } else {
                // A player who signs in goes through the lookup above; one who does not gets nothing.
                PlayGames.getGamesSignInClient(JSBridge.mMainActivity).signIn().addOnCompleteListener(task2 -> {
                    if (task2.isSuccessful() && task2.getResult().isAuthenticated()) {
                        GoogleLogin();
                    }
                });
            }
        });
    }

    //获取用户国家
    private String GetUserCountry() {
        // Taken from the device's default locale, not from the Play account, so a device set to
        // en_US reports "US".
        String country = Locale.getDefault().getCountry();

        Log.d(TAG, "GetUserCountry: "+country);

        return country;
    }

    //获取用户授权码
    private void GetUserAuthCode(String playerid, String country, String name) {
        gamesSignInClient = PlayGames.getGamesSignInClient(JSBridge.mMainActivity);
        String serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
        boolean forceRefreshToken = false;
        // Both branches call ReturnUserInfo, so each successful player lookup produces exactly one
        // SetUserInfo call, with the code or with null.
        gamesSignInClient.requestServerSideAccess(serverClientId,forceRefreshToken).addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                String result = task.getResult();
                ReturnUserInfo(playerid, country, name, result);
            }else {
                Log.d(TAG, "GetUserAuthCode: 获取authcode失败");
                ReturnUserInfo(playerid, country, name, null);
            }
        });
    }

    //返回用户信息到ts中
    private void ReturnUserInfo(String playerid, String country, String name, String authcode) {
        String FuncName = "Platform._gg.SetUserInfo(";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",playerid);
            jsonObject.put("country",country);
            jsonObject.put("username",name);
            // With org.json, putting a null value removes the key, so a failed auth code request
            // sends an object with no authCode field.
            jsonObject.put("authCode",authcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is inlined as an object literal, giving a call like
        // Platform._gg.SetUserInfo({"id":"…","country":"US","username":"…","authCode":"…"}).
        FuncName += jsonObject + ")";

        ConchJNI.RunJS(FuncName);
    }
}
