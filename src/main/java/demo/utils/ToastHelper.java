package demo.utils;

import android.widget.Toast;

public class ToastHelper {
    public static void show(Toast toast) {
        toast.show();
    }
}
