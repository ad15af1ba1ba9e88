/*
 * Installs a composable as an activity's content view. If the content frame's first child is
 * already a ComposeView, that view is reused and only its content is replaced. Otherwise a new
 * ComposeView is created, the decor view gets lifecycle, view-model-store and saved-state owners
 * where none are set, and the view is attached with wrap-content params.
 */
package app.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.jvm.functions.Function2;

public abstract class ComposeHost {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(ComponentActivity componentActivity, ComposableLambda content) {
        ComposeView composeView;
        View decorView = componentActivity.getWindow().getDecorView();
        View childAt = ((ViewGroup) decorView.findViewById(android.R.id.content)).getChildAt(0);
        // Any other first child, or none, leaves composeView null and leads to a new view being
        // built.
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            ComposeView composeView2 = composeView;
            composeView2.setParentCompositionContext(null);
            composeView2.setContent((Function2) content);
            return;
        }
        ComposeView composeView3 = new ComposeView(componentActivity);
        composeView3.setParentCompositionContext(null);
        composeView3.setContent((Function2) content);
        View decorView2 = componentActivity.getWindow().getDecorView();
        // The owners go on the decor view before setContentView so that composition can find them
        // in the view tree, and owners that are already set are kept rather than overwritten.
        if (ViewTreeLifecycleOwner.get(decorView2) == null) {
            ViewTreeLifecycleOwner.set(decorView2, componentActivity);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView2) == null) {
            ViewTreeViewModelStoreOwner.set(decorView2, componentActivity);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView2) == null) {
            ViewTreeSavedStateRegistryOwner.set(decorView2, componentActivity);
        }
        componentActivity.setContentView(composeView3, wrapContentParams);
    }
}
