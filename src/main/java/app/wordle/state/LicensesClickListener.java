/*
 * Builds and shows a licenses dialog when the preference is clicked. The dialog lists three
 * third-party notices plus the library's own. Its title, close label and CSS come from string
 * resources, and a fixed theme and divider color style it.
 */
package app.wordle.state;

import android.content.Context;
import android.preference.Preference;

import com.welnorix.game.wordle.LegalSettingsActivity;
import com.welnorix.game.wordle.R;

import java.util.List;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.CreativeCommonsAttributionShareAlike30Unported;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

public final class LicensesClickListener implements Preference.OnPreferenceClickListener {
    public final LegalSettingsActivity activity;

    public LicensesClickListener(LegalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Notices notices = new Notices();
        Notice stackOverflow = new Notice("Stackoverflow", "https://stackoverflow.com/help/licensing",
                "user contributions licensed under cc by-sa. rev 2021.7.23.39827", new CreativeCommonsAttributionShareAlike30Unported());
        List<Notice> entries = notices.getNotices();
        entries.add(stackOverflow);
        entries.add(new Notice("androidx.appcompat", "https://developer.android.com/jetpack/androidx/releases/appcompat",
                "Google", new ApacheSoftwareLicense20()));
        entries.add(new Notice("androidx.core.content.FileProvider",
                "https://developer.android.com/reference/androidx/core/content/FileProvider", "Google", new ApacheSoftwareLicense20()));

        // The activity serves as the Context for the string lookups and as the dialog's host.
        Context context = this.activity;
        String title = context.getString(R.string.notices_title);
        String close = context.getString(R.string.notices_close);
        String style = context.getString(R.string.notices_default_style);

        // The library adds its own notice last and shows the entries without their full license
        // text, in the given theme.
        new LicensesDialog.Builder(context)
                .setNotices(notices)
                .setTitle(title)
                .setCloseText(close)
                .setNoticesCssStyle(style)
                .setShowFullLicenseText(false)
                .setIncludeOwnLicense(true)
                .setThemeResourceId(R.style.Theme_MaterialComponents_NoActionBar)
                .setDividerColorId(R.color.blue)
                .build()
                .show();

        // Returning true tells the preference framework that the click was handled.
        return true;
    }
}
