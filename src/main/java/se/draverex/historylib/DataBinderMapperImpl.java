/*
 * Data-binding mapper for this module whose own lookup tables are empty or nearly empty. The
 * layout-id table has no entries, so both getDataBinder overloads end up returning null, and
 * binding falls to the base adapters mapper that collectDependencies returns. getLayoutId maps a
 * tag string through InnerLayoutIdLookup, and convertBrIdToString maps an id through
 * InnerBrLookup.
 */
package se.draverex.historylib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Never filled, so get(layoutId) returns the SparseIntArray default 0 for any id and the tag
     * checks below never fire.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    public List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(1);
        // The single dependency mapper, taken from the base adapters data-binding library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array skips the tag check and goes straight to null.
        if (views != null && views.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }

        return null;
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag maps to 0, the same result as a tag that is not in the table.
            return 0;
        } else {
            Integer tmpVal = (Integer) DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal == null ? 0 : tmpVal.intValue();
        }
    }

    public String convertBrIdToString(int localId) {
        // Id 0 yields "_all"; any other id yields null, because SparseArray.get returns null for a
        // missing key.
        String tmpVal = (String) DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray(1);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Starts empty and gets no entries here, so getLayoutId returns 0 for every non-null tag
         * as well.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap(0);

        private InnerLayoutIdLookup() {
        }
    }
}
