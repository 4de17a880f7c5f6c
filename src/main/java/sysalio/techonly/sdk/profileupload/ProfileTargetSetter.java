package sysalio.techonly.sdk.profileupload;

import com.squareup.picasso.Picasso;

public final class ProfileTargetSetter {
    // Injects the Picasso instance into the screen.
    public static void setTarget(ManageProfilePictureFragment viewModel, Picasso target) {
        // This is a direct field write, so the fragment's picasso field cannot be private.
        viewModel.picasso = target;
    }
}
