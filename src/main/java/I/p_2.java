package I;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import androidx.annotation.RequiresApi;

/** ShortcutManagerCompat's API 26 part under its short name: g is requestPinShortcut. */
@RequiresApi(26)
public final class p_2 {
    private p_2() {
    }

    public static boolean g(ShortcutManager shortcutManager, ShortcutInfo shortcut) {
        return shortcutManager.requestPinShortcut(shortcut, null);
    }
}
