package app.di.login

import android.os.Parcelable
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.authentication.login.LoginFragment

/** The login screen's module: the region context that the fragment is handed in its arguments. */
class LoginModule {
    fun provideRegionContext(loginFragment: LoginFragment): RegionContext =
        loginFragment.requireArguments().getParcelable<Parcelable>("region_context")!! as RegionContext
}
