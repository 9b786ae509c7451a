/*
 * Keeps one yes-or-no agreement flag in the application's config preferences, read and written
 * under the same key built by StringDecoder.decode. One instance is made lazily through a holder
 * class; isAgreed returns false until setAgreed has stored a value.
 */
package unnamed;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class AgreementPreference implements BooleanPreference {

    public static AgreementPreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AgreementPreference INSTANCE = new AgreementPreference();
    }

    @Override
    public boolean isAgreed() {
        PrefsHelper configPrefs = PrefsHelper.getConfigPrefs(AppHelper.getApplication());
        return configPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setAgreed(boolean agreed){
        PrefsHelper configPrefs = PrefsHelper.getConfigPrefs(AppHelper.getApplication());
        configPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), agreed);
        // Passes back what commit2 reports for the write, so callers can tell whether the flag was
        // saved.
        return configPrefs.commit2();
    }
}
