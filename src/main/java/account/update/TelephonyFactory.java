/*
 * Dagger factory whose kind picks the product: 0 builds a TelephonyClient from a TelephonyManager
 * and PhoneNumberUtil, and any other value builds a LocationTracker from a Context and
 * CaseCommandUseCase.
 */
package account.update;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import javax.inject.Provider;

import app.tracking.repository.CaseCommandUseCase;

import app.location.LocationTracker;

import dagger.internal.Factory;

public final class TelephonyFactory implements Factory {

    public final int kind;
    /**
     * Untyped providers: left supplies the first constructor argument and right the second, each
     * cast according to kind.
     */
    public final Provider left;
    public final Provider right;

    public TelephonyFactory(Provider left, Provider right, int kind) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }

    @Override
    public final Object get() {

        if (kind != 0) {
            Context context = (Context) left.get();
            CaseCommandUseCase caseCommandUseCase = (CaseCommandUseCase) right.get();

            return new LocationTracker(context, caseCommandUseCase);
        }

        TelephonyManager telephonyManager = (TelephonyManager) left.get();
        PhoneNumberUtil phoneNumberUtil = (PhoneNumberUtil) right.get();

        return new TelephonyClient(telephonyManager, phoneNumberUtil);
    }
}
