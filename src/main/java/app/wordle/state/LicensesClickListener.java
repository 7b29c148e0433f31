package app.wordle.state;

import android.content.Context;
import android.preference.Preference;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.welnorix.game.wordle.LegalSettingsActivity;
import com.welnorix.game.wordle.R;

import java.util.List;

import licenses.DialogChromeClient;
import licenses.DialogDismissListener;
import licenses.DialogShowListener;
import licenses.DismissClickListener;
import licenses.LicenseDialog;
import licenses.LicenseHtmlBuilder;
import licensetypes.LicenseStyle;
import notices.LicenseEntry;
import notices.LicenseList;

public final class LicensesClickListener implements Preference.OnPreferenceClickListener {
    public final LegalSettingsActivity activity;

    public LicensesClickListener(LegalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Notices are listed in insertion order, with the app's own entry added last.
        LicenseList bu = new LicenseList();
        LicenseEntry stackOverflow = new LicenseEntry("Stackoverflow", "https://stackoverflow.com/help/licensing",
                "user contributions licensed under cc by-sa. rev 2021.7.23.39827", new LicenseStyle(5));
        List entries = bu.entries;
        entries.add(stackOverflow);
        entries.add(new LicenseEntry("androidx.appcompat", "https://developer.android.com/jetpack/androidx/releases/appcompat",
                "Google", new LicenseStyle(0)));
        entries.add(new LicenseEntry("androidx.core.content.FileProvider",
                "https://developer.android.com/reference/androidx/core/content/FileProvider", "Google", new LicenseStyle(0)));

        Context context = this.activity;
        String title = context.getString(R.string.notices_title);
        String close = context.getString(R.string.notices_close);
        String style = context.getString(R.string.notices_default_style);

        context.getResources().getColor(R.color.blue);

        String html;
        try {
            // Any failure in adding the entry or building the HTML is rethrown unchecked, so the
            // click fails instead of showing an empty dialog.
            entries.add(LicenseDialog.ownEntry);
            LicenseHtmlBuilder htmlBuilder = new LicenseHtmlBuilder(context);
            // Entries show without their full license text.
            htmlBuilder.showFullText = false;
            htmlBuilder.licenseList = bu;
            htmlBuilder.style = style;
            html = htmlBuilder.build();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // Built for its show and dismiss listeners below; the visible dialog is the AlertDialog.
        LicenseDialog licenseDialog = new LicenseDialog(context, html, title, close, R.style.Theme_MaterialComponents_NoActionBar, R.color.blue);

        WebView web = new WebView(context);

        // Multiple-window support must be on for window-opening links in the page to reach the
        // chrome client.
        web.getSettings().setSupportMultipleWindows(true);
        web.setWebChromeClient(new DialogChromeClient(context));
        // The generated HTML is loaded directly as UTF-8 with no base URL.
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        // The theme wrapper gives the dialog the same theme passed to licenseDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_MaterialComponents_NoActionBar));
        AlertController.AlertParams params = builder.a;
        params.d = title;
        params.k = web;
        DismissClickListener closeListener = new DismissClickListener();
        params.f = close;
        params.g = closeListener;
        AlertDialog dlg = builder.a();
        dlg.setOnDismissListener(new DialogDismissListener(licenseDialog));
        dlg.setOnShowListener(new DialogShowListener(licenseDialog, dlg));
        dlg.show();

        return true;
    }
}
