package app.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.O_2;

import app.composable.ComposableContent;

import app.error2.SavedStateOwners;

public abstract class ComposeHost {
    /**
     * -2 is WRAP_CONTENT for both width and height.
     */
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    /**
     * Reuses a ComposeView already at the root of the content frame, only replacing its content;
     * otherwise builds one and installs it.
     */
    public static void setComposeContent(ComponentActivity componentActivity, ComposableContent content) {
        ComposeView composeView;
        View decorView = componentActivity.getWindow().getDecorView();
        View childAt = ((ViewGroup) decorView.findViewById(android.R.id.content)).getChildAt(0);
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            ComposeView composeView2 = composeView;
            composeView2.setParentCompositionContext(null);
            composeView2.setContent(content);
            return;
        }
        ComposeView composeView3 = new ComposeView(componentActivity, null, 6, 0);
        composeView3.setParentCompositionContext(null);
        composeView3.setContent(content);
        View decorView2 = componentActivity.getWindow().getDecorView();
        // Owners are set on the decor view only where none exists, before setContentView attaches
        // the view, so ones the activity already installed stay.
        if (O_2.e(decorView2) == null) {
            O_2.k(decorView2, componentActivity);
        }
        if (O_2.f(decorView2) == null) {
            O_2.l(decorView2, componentActivity);
        }
        if (SavedStateOwners.get(decorView2) == null) {
            SavedStateOwners.set(decorView2, componentActivity);
        }
        componentActivity.setContentView(composeView3, wrapContentParams);
    }
}
