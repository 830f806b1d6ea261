/*
 * Holds final references to the views of the symp_act_booth_map layout and builds them in one
 * static inflate call that always inflates without a parent. inflate finds each required child in
 * a fixed order with explicit casts, stops at the first one that is absent and throws with its
 * resource name, and otherwise passes the found views to the constructor. The constructor stores
 * them and also sets loadingView to the same FrameLayout as frameLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.booth_map.TouchableLayout;

/**
 * Offers no bind(View) and no parent-taking inflate, so callers that need the root attached must
 * add getRoot() to a parent themselves.
 */
public final class SelteToBinding implements ViewBinding {

    @NonNull
    public final CardView infoCard;

    @NonNull
    public final TextView boothText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView favoriteImage;

    /**
     * Shares its object with loadingView, so showing or hiding either one affects both.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /** The loading overlay shown until the map is ready: the same view as frameLayout. */
    @NonNull
    public final FrameLayout loadingView;

    /**
     * Cast from the inflated view only at the constructor call, after all child checks have
     * passed.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout detailLayout;

    /**
     * Found under exhibitor_list; the binding sets no adapter or layout manager, leaving both to
     * the owner.
     */
    @NonNull
    public final RecyclerView exhibitorList;

    @NonNull
    public final TextView floorText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView mapImage;

    @NonNull
    public final RelativeLayout mapLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The app's own TouchableLayout class; inflate casts the view under touchable_layout to it, so
     * another class throws ClassCastException.
     */
    @NonNull
    public final TouchableLayout touchableLayout;

    /**
     * Parameters follow inflate's lookup order; several neighbours share a type (ImageViews,
     * TextViews, RelativeLayouts), so a swap compiles, and the call in inflate must change
     * together with this list.
     */
    public SelteToBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mapLayout,
            @NonNull ImageView mapImage, @NonNull TouchableLayout touchableLayout,
            @NonNull CardView infoCard, @NonNull TextView nameText, @NonNull ImageView logoImage,
            @NonNull TextView floorText, @NonNull TextView boothText,
            @NonNull ImageView favoriteImage, @NonNull ImageView shareImage,
            @NonNull TextView distanceText, @NonNull RelativeLayout detailLayout,
            @NonNull ImageView closeImage, @NonNull RecyclerView exhibitorList,
            @NonNull RelativeLayout searchLayout, @NonNull FrameLayout frameLayout,
            @NonNull RelativeLayout bottomLayout, @NonNull Toolbar toolbar,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.mapLayout = mapLayout;
        this.mapImage = mapImage;
        this.touchableLayout = touchableLayout;
        this.infoCard = infoCard;
        this.nameText = nameText;
        this.logoImage = logoImage;
        this.floorText = floorText;
        this.boothText = boothText;
        this.favoriteImage = favoriteImage;
        this.shareImage = shareImage;
        this.distanceText = distanceText;
        this.detailLayout = detailLayout;
        this.closeImage = closeImage;
        this.exhibitorList = exhibitorList;
        this.searchLayout = searchLayout;
        this.frameLayout = frameLayout;
        // Assigned from the same parameter as frameLayout, so both fields always hold one object.
        this.loadingView = frameLayout;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the RelativeLayout root, which inflate leaves without a parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and attach false, so the layout root gets no LayoutParams from a
     * parent and the caller must attach it.
     */
    @NonNull
    public static SelteToBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.symp_act_booth_map, null, false);
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        // break missingId leaves this labeled block for the exception code below; only the return
        // inside exits normally.
        missingId: {
            id = R.id.map_layout;
            // findChildViewById searches only below rootView; the explicit cast turns a wrong
            // class under map_layout into ClassCastException, while absence gives null and breaks
            // out with id still holding map_layout.
            RelativeLayout mapLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
                break missingId;
            }

            id = R.id.map_image;
            ImageView mapImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mapImage == null) {
                break missingId;
            }

            id = R.id.touchable_layout;
            TouchableLayout touchableLayout = (TouchableLayout) ViewBindings.findChildViewById(rootView, id);
            if (touchableLayout == null) {
                break missingId;
            }

            id = R.id.info_card;
            CardView infoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (infoCard == null) {
                break missingId;
            }

            // Example: if every view exists except name_text, the four lookups before it succeed,
            // id is R.id.name_text when this breaks, and the message names that id.
            id = R.id.name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.floor_text;
            TextView floorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (floorText == null) {
                break missingId;
            }

            id = R.id.booth_text;
            TextView boothText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (boothText == null) {
                break missingId;
            }

            id = R.id.favorite_image;
            ImageView favoriteImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (favoriteImage == null) {
                break missingId;
            }

            id = R.id.board_layout;
            RelativeLayout boardLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (boardLayout == null) {
                break missingId;
            }

            id = R.id.share_image;
            ImageView shareImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.distance_text;
            TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            RelativeLayout detailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.close_image;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.exhibitor_list;
            RecyclerView exhibitorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (exhibitorList == null) {
                break missingId;
            }

            id = R.id.search_layout;
            RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            // The FrameLayout found here fills both frameLayout and loadingView.
            id = R.id.frame_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The Toolbar is required here, matching the non-null field.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The last check; when several views are absent, the earliest in this order is the one
            // reported.
            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Built only after every lookup passes; the cast of rootView to RelativeLayout happens
            // here, so a root of another class throws ClassCastException last.
            return new SelteToBinding((RelativeLayout) rootView, mapLayout, mapImage, touchableLayout, infoCard, nameText, logoImage, floorText, boothText, favoriteImage, shareImage, distanceText, detailLayout, closeImage, exhibitorList, searchLayout, frameLayout, bottomLayout, toolbar, titleText, subtitleText);
        }
        // getResourceName gives the package-qualified id name; the local String can share the
        // block label's name because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Only this first absent id is reported; nothing is thrown for later ones.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
