/*
 * Builds the QR screen's view binding from a LayoutInflater. invoke inflates the layout without a
 * parent and looks up the button, image, label and toolbar in that order. It wraps them with the
 * root in an ActivityQrCodeBinding. If a lookup returns null, it throws a NullPointerException
 * naming that view's resource. INSTANCE is the single shared object QRActivity passes to its
 * superclass.
 */
package com.torlator.csmandroid.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torlator.sympcore.ui.widgets.ColoredButton;

import bindingutil.BindingViews;
import app.binding.ActivityQrCodeBinding;
import functions.BindingFunction;
import intrinsics.MethodReference;

public final class QRActivityInflater extends MethodReference implements BindingFunction {
    public static final QRActivityInflater INSTANCE = new QRActivityInflater(1, ActivityQrCodeBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityQrCodeBinding;", 0);

    public QRActivityInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater inflater = (LayoutInflater) o;
        // Inflates without a parent and without attaching, so the caller decides where the root
        // goes.
        View view = inflater.inflate(2131492930, null, false);
        RelativeLayout layout = (RelativeLayout) view;
        // missingId always holds the id being looked up, so a failed lookup names the first
        // missing view. For example, if the image is absent, the chain falls through with the
        // image id in missingId.
        int missingId = 2131297574;
        ColoredButton button = (ColoredButton) BindingViews.findChildViewById(view, 2131297574);
        if (button != null) {
            missingId = 2131297575;
            ImageView qrImage = (ImageView) BindingViews.findChildViewById(view, 2131297575);
            if (qrImage != null) {
                missingId = 2131297576;
                TextView label = (TextView) BindingViews.findChildViewById(view, 2131297576);
                if (label != null) {
                    missingId = 2131297841;
                    Toolbar toolbar = (Toolbar) BindingViews.findChildViewById(view, 2131297841);
                    if (toolbar != null) {
                        return new ActivityQrCodeBinding(layout, button, qrImage, label, toolbar);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
