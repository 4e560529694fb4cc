package app.ui.listeners;

import databinding.ProfileBinding;

import jp.co.prirevia.join.presentation.profile.ProfileViewModel;
import jp.co.prirevia.join.views.JoinProfileAvatarHeader;

public final class AvatarClickHandler implements JoinProfileAvatarHeader.OnHeaderClickListener {
    public final ProfileHost host;

    public AvatarClickHandler(ProfileHost host)  {
        this.host = host;
    }

    public interface ProfileHost {
    }

    @Override
    public void onAvatarClick()  {
        // The host must be a ProfileBinding, else ClassCastException. A tap does nothing while
        // mViewModel is unset.
        ProfileBinding profileBinding = (ProfileBinding) host;
        ProfileViewModel viewModel = profileBinding.mViewModel;
        if (viewModel != null) {
            viewModel.sendMediaSources();
        }
    }
}
