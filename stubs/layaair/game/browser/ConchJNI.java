// Stand-in for the LayaAir engine's JS runtime bridge: no engine here, so each script the app
// sends is printed on a line of its own.
package layaair.game.browser;

public class ConchJNI {
    public static void RunJS(String js) {
        System.out.println("RunJS " + js);
    }
}
