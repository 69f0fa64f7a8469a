/*
 * Maps layout resource ids and root view tags to generated binding classes for the data binding
 * runtime. A root tag such as "layout/item_extra_0" is turned into its layout id by getLayoutId.
 * getDataBinder then builds the matching binding for a single root view, and convertBrIdToString
 * turns binding ids into names. Unknown layouts give a null binding and unknown tags give 0, so
 * callers must check for both.
 */
package android.databinding;

import android.view.View;

import com.dalbevia.iphone_ringtones_remix.databinding.ActivityMainBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.DialogMoreAppsBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.FragmentExtraBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.FragmentSoundboardBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.ItemExtraBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.ItemMoreAppBinding;
import com.dalbevia.iphone_ringtones_remix.databinding.ItemSoundboardBinding;
import com.dalbevia.iphone_ringtones_remix.R;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each case hands the view and component to the generated bind method of the class for that
     * layout. A layout id outside these seven cases falls out of the switch and returns null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        ViewDataBinding binding = null;
        switch (layoutId) {
            case  R.layout.activity_main:
                return ActivityMainBinding.bind(view, component);
            case  R.layout.dialog_more_apps:
                return DialogMoreAppsBinding.bind(view, component);
            case  R.layout.fragment_extra:
                return FragmentExtraBinding.bind(view, component);
            case  R.layout.fragment_soundboard:
                return FragmentSoundboardBinding.bind(view, component);
            case  R.layout.item_extra:
                return ItemExtraBinding.bind(view, component);
            case  R.layout.item_more_app:
                return ItemMoreAppBinding.bind(view, component);
            case  R.layout.item_soundboard:
                return ItemSoundboardBinding.bind(view, component);
        }
        return binding;
    }

    // No layouts here bind from multiple root views.
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /**
     * Tags have the form layout/<name>_0 and sit on a layout's root view. A null tag or one that
     * matches no case returns 0, which is not a valid layout id.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Switching on the hash keeps the lookup to one int comparison per case. Each case still
        // checks with equals because different strings can share a hash, so a colliding but
        // different tag breaks out and ends at 0.
        final int code = tag.hashCode();
        switch(code) {
            case 1660900631: {
                if(tag.equals("layout/fragment_extra_0")) {
                    return R.layout.fragment_extra;
                }
                break;
            }
            case -1055638437: {
                if(tag.equals("layout/dialog_more_apps_0")) {
                    return R.layout.dialog_more_apps;
                }
                break;
            }
            case 22028079: {
                if(tag.equals("layout/item_soundboard_0")) {
                    return R.layout.item_soundboard;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case -426709009: {
                if(tag.equals("layout/item_more_app_0")) {
                    return R.layout.item_more_app;
                }
                break;
            }
            case -1042061990: {
                if(tag.equals("layout/item_extra_0")) {
                    return R.layout.item_extra;
                }
                break;
            }
            case -237666926: {
                if(tag.equals("layout/fragment_soundboard_0")) {
                    return R.layout.fragment_soundboard;
                }
                break;
            }
        }
        return 0;
    }

    /**
    * Converts a binding id to a binding name.
    * @param id id from generated class.
    * @return binding name or null if binding id is less than 0 or not less than the number of keys
    */
    String convertBrIdToString(int id) {
        // With a single key only id 0 has a name, "_all"; for example, id 1 or -1 fails this check
        // and gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Binding names indexed by binding id, so each name's position in the array is its id and the
     * order matters.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
        };

    }

}
