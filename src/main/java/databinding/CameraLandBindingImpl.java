package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The landscape fragment_camera: the same views in another arrangement, bound the same way.
 */
public class CameraLandBindingImpl extends FragmentCameraBindingImpl {
    public CameraLandBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
