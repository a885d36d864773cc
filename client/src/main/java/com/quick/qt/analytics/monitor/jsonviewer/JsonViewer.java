/*
 * Renders a JSONObject or JSONArray as indented, pretty-printed text rows in a RecyclerView.
 * setJson or setEventJson flattens the tree depth-first into Node rows: a header per value, then
 * its children, then a closing footer for non-empty containers. JsonAdaptor filters that list to
 * hide rows under collapsed headers. In event mode, the event name and the fields under a
 * top-level "params" object are checked by EventValidator during flattening, and rows with a
 * result get a warning icon and background. Tapping a row shows its validation message and toggles
 * collapse for non-empty containers.
 */
package com.quick.qt.analytics.monitor.jsonviewer;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.monitor.R;
import com.quick.qt.analytics.monitor.model.AppModel;
import com.quick.qt.analytics.monitor.track.DevToolsTracker;
import com.quick.qt.analytics.monitor.ui.component.PopupMessageKtKt;
import com.quick.qt.analytics.monitor.validator.EventValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonViewer extends RecyclerView {
    private List<Node> noteItems;
    /**
     * Static so the static nested JsonAdaptor can read it while binding. init sets it from display
     * metrics, so the density of the most recently constructed viewer applies to every instance.
     */
    private static int padding12;
    private int textColorString;
    private int textColorNumber;
    private int textColorBool;
    private int textColorNull;
    private boolean collapse = false;
    private Object originJson;
    private boolean isEventJson = false; // 是事件参数
    private String eventName = null;
    /**
     * Top-level keys whose string value is taken as the event name; the first one met in the
     * object's key order wins.
     */
    private final List<String> eventKeys = Arrays.asList("id","event","log_type");

    final JsonAdaptor jsonAdaptor = new JsonAdaptor();

    public JsonViewer(Context context) {
        super(context);
        init(context, null);
    }

    public JsonViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JsonViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * While loading, the adapter shows a single loading row in place of the JSON rows; the rows
     * are kept and reappear when loading is turned off.
     */
    public void setLoading(boolean loading) {
        jsonAdaptor.setLoading(loading);
    }

    /**
     * Colors default to the library color resources, and the QTSdkMonitor styled attributes
     * override them when the view is inflated from XML. The vertical-scroll attribute defaults to
     * true.
     */
    private void init(Context context, AttributeSet attrs) {
        boolean finalVerticalScrollable = true;
        textColorString = getResources().getColor(R.color.applog_devtools_jsonViewer_textColorString);
        textColorNumber = getResources().getColor(R.color.applog_devtools_jsonViewer_textColorNumber);
        textColorBool = getResources().getColor(R.color.applog_devtools_jsonViewer_textColorBool);
        textColorNull = getResources().getColor(R.color.applog_devtools_jsonViewer_textColorNull);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.QTSdkMonitor,
                    0, 0
            );

            Resources resources = getResources();

            try {
                textColorString = a.getColor(R.styleable.QTSdkMonitor_applog_devtools_textColorString,  resources.getColor(R.color.applog_devtools_jsonViewer_textColorString));
                textColorNumber = a.getColor(R.styleable.QTSdkMonitor_applog_devtools_textColorNumber,  resources.getColor(R.color.applog_devtools_jsonViewer_textColorNumber));
                textColorBool = a.getColor(R.styleable.QTSdkMonitor_applog_devtools_textColorBool,  resources.getColor(R.color.applog_devtools_jsonViewer_textColorBool));
                textColorNull = a.getColor(R.styleable.QTSdkMonitor_applog_devtools_textColorNull,  resources.getColor(R.color.applog_devtools_jsonViewer_textColorNull));
                finalVerticalScrollable = a.getBoolean(R.styleable.QTSdkMonitor_applog_devtools_vertical_scrollable, true);
            } finally {
                a.recycle();
            }
        }

        // The anonymous layout manager can only capture an effectively final local, so the
        // reassigned flag is copied first.
        final boolean finalVerticalScrollable1 = finalVerticalScrollable;
        setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return finalVerticalScrollable1;  // 由属性决定是否可垂直滚动
            }
        });

        setAdapter(jsonAdaptor);

        padding12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        // In the layout editor preview an empty object is shown, so the view renders without
        // runtime data.
        if (isInEditMode()) {
            initEditMode();
        }
    }

    private void initEditMode() {
        try {
            setJson(new JSONObject("{}"));
        } catch (Throwable e) {
            // ignore
        }
    }

    public boolean isCollapse() {
        return collapse;
    }

    /**
     * Rebuilds every row from scratch, so collapse flags from an earlier document are dropped. The
     * root is flattened at level 1 with no key and no trailing comma. Any other type, null
     * included, throws RuntimeException.
     */
    public void setJson(Object object) {
        if (!(object instanceof JSONArray) && !(object instanceof JSONObject)) {
            throw new RuntimeException("JsonViewer: JSON must be a instance of org.json.JSONArray or org.json.JSONObject");
        }

        noteItems = new ArrayList<>();

        addJsonNode(noteItems, null, null, object, false, 1);
        jsonAdaptor.setData(noteItems);

        originJson = object;
    }

    /**
     * Flattens the same way as setJson, but with event validation on. Results are attached while
     * the rows are built, so validation runs once per call and not on each bind.
     */
    public void setEventJson(JSONObject object) {
        isEventJson = true; // 事件参数校验
        eventName = null;
        noteItems = new ArrayList<>();

        addJsonNode(noteItems, null, null, object, false, 1);
        jsonAdaptor.setData(noteItems);

        originJson = object;
    }

    public Object getOriginJson() {
        return originJson;
    }

    /**
     * Flags every level-2 row, meaning the direct children of the root, then re-filters. Only
     * flagged headers with children actually hide rows. Example: for {"a":{"x":1},"b":2} the
     * visible rows become "{", "a": { ... }(1), "b": 2, "}".
     */
    public synchronized void collapseJson() {
        if (noteItems == null) return;

        for (int i = 0; i < noteItems.size(); i ++) {
            Node node = noteItems.get(i);

            if (node.level == 2) {  // 所有第二层级
                node.collapse = true;
            }
        }
        collapse = true;

        jsonAdaptor.setData(noteItems);
    }

    /**
     * Clears only the level-2 flags; containers collapsed deeper by tapping stay collapsed.
     */
    public synchronized void expandJson() {
        if (noteItems == null) return;

        for (int i = 0; i < noteItems.size(); i ++) {
            Node node = noteItems.get(i);

            if (node.level == 2) {  // 所有第二层级
                node.collapse = false;
            }
        }
        collapse = false;

        jsonAdaptor.setData(noteItems);
    }

    /**
     * Appends one header row for data. For a non-empty container it also appends all descendant
     * rows and a footer row at the same level and indent, with padding12 of indent per level below
     * the root. hasMore sets the trailing comma: on the header for scalars and empty containers,
     * on the footer otherwise. Example: key "b" holding [2] as the last field at level 2 yields
     * "b": [ at level 2, 2 at level 3, and ] at level 2.
     */
    private void addJsonNode(List<Node> outList, String parentKey, String key,  Object data, boolean hasMore, int level) {
        int subCount = 0;
        if (data instanceof JSONObject) {
            subCount = ((JSONObject) data).length();
        } else if (data instanceof JSONArray) {
            subCount = ((JSONArray) data).length();
        }

        // Validation runs only in event mode with an app key filter set; otherwise
        // eventValidateResult stays empty and no warning is shown.
        String appKey = AppModel.Companion.getFilterAppKey().getValue();
        String  eventValidateResult = ""; // 默认为空字符串
        if (isEventJson && !TextUtils.isEmpty(appKey)){
            if (level == 2 && eventName == null && eventKeys.contains(key) && (data instanceof String)) { // 事件参数， 进行事件名字校验
                eventName = data.toString();
                eventValidateResult = EventValidator.Companion.getValidator(appKey).validateEvent(eventName);
            }
            // Parameter checks cover only direct children of a top-level "params" key and need an
            // event name found earlier, so they are skipped when "params" precedes the event-name
            // key in the object's key order.
            if (level == 3 && !TextUtils.isEmpty(eventName) && "params".equals(parentKey) && key != null) { // params 参数进行校验
                eventValidateResult = EventValidator.Companion.getValidator(appKey).validateParams(eventName, key, data);
            }
        }

        boolean hasChilds = subCount > 0;
        Node node = getHeader(key, data, hasMore, hasChilds, eventValidateResult, padding12 * (level - 1));
        node.level = level;

        node.childCount = subCount;

        outList.add(node);

        if (hasChilds) {
            List<Node> children = getJsonNodeChild(key, data, level);
            outList.addAll(children);

            Node footer = new Node(getFooterText(data, hasMore), padding12 *  (level - 1));
            footer.level = level;
            footer.isFooter = true;
            outList.add(footer);
        }
    }

    /**
     * Passes the container's own key down as parentKey; this is how addJsonNode tells that a
     * level-3 field sits under "params". For objects, hasMore is whether the key iterator has more
     * keys; for arrays, whether the index is not the last. An entry that throws JSONException is
     * printed and left out.
     */
    private List<Node> getJsonNodeChild(String parentKey, Object data, int level) {
        List<Node> outList = new ArrayList<>();

        if (data instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) data;
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String _key = it.next();
                try {
                    addJsonNode(outList, parentKey, _key, jsonObject.get(_key), it.hasNext(), level + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                try {
                    // Array elements get an empty key, so their header shows the value without a
                    // quoted name.
                    addJsonNode(outList, parentKey,  "", array.get(i),  (i + 1) < array.length(), level + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return outList;
    }

    private Node getHeader(String key, Object data, boolean hasComma, boolean hasChilds, String validateText, int paddingLeft) {
        Node node = new Node(getHeaderText(key, data, hasComma,  hasChilds));
        node.paddingLeft = paddingLeft;
        node.validateText = validateText;
        node.isHeader = true;

        return node;
    }

    /**
     * Builds the text shown before a value's children: the quoted key if there is one, then "[" or
     * "{" for containers. An empty container closes at once, for example "[]" or "{},". A scalar
     * is appended in its type's color, with a comma when more siblings follow.
     */
    private SpannableStringBuilder getHeaderText(String key, Object data, boolean hasComma, boolean hasChilds) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(key)) {
            ssb.append("\"");
            ssb.append(key);
            ssb.append("\"");
            ssb.append(": ");
        }

        if (data instanceof JSONArray) {
            ssb.append("[");
            if (!hasChilds) {
                ssb.append(getFooterText(data, hasComma));
            }
        } else if (data instanceof JSONObject) {
            ssb.append("{");
            if (!hasChilds) {
                ssb.append(getFooterText(data, hasComma));
            }
        } else if (data != null) {
            // The span-taking append overload exists only from API 21, so older devices get
            // uncolored text. Numbers other than Integer, Float, Double and Long also get plain
            // text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (data instanceof String) {
                    ssb.append("\"" + data + "\"", new ForegroundColorSpan(textColorString), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (data instanceof Integer || data instanceof Float || data instanceof Double || data instanceof Long) {
                    ssb.append(data.toString(), new ForegroundColorSpan(textColorNumber), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (data instanceof Boolean) {
                    ssb.append(data.toString(), new ForegroundColorSpan(textColorBool), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (data == JSONObject.NULL) {
                    ssb.append(data.toString(), new ForegroundColorSpan(textColorNull), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ssb.append(data.toString());
                }
            } else {
                ssb.append(data.toString());
            }

            if (hasComma) {
                ssb.append(",");
            }

            // Indents wrapped continuation lines of a long value by padding12, while the first
            // line keeps the row's own padding.
            ssb.setSpan(new LeadingMarginSpan.Standard(0, padding12), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * Returns null for scalars; the only callers pass containers, which get "}" or "]" plus an
     * optional comma.
     */
    private SpannableStringBuilder getFooterText(Object data, boolean hasComma) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (data instanceof JSONObject) {
            ssb.append("}");
        } else if (data instanceof JSONArray) {
            ssb.append("]");
        } else {
            return null;
        }

        if (hasComma) {
            ssb.append(",");
        }

        return ssb;
    }

    static class JsonItemViewHolder extends RecyclerView.ViewHolder {
        private final int padding8;
        final View parent;
        final TextView textView;
        private static final int warningColor = Color.parseColor("#FFFAE8");
        final ImageView warningIcon;

        public JsonItemViewHolder(View parent) {
            super(parent);

            this.parent = parent;

            padding8= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getContext().getResources().getDisplayMetrics());
            textView = parent.findViewById(R.id.text);
            warningIcon = parent.findViewById(R.id.warning_icon);
        }

        /**
         * Recycled holders keep the previous row's padding and background. Bind clears them here,
         * and setWarning then reapplies them only for warning rows.
         */
        public void reset() {
            textView.setText("");

            itemView.setBackgroundColor(0x00000000);
            itemView.setPadding(0,0,0,0);
        }

        public void setText(SpannableStringBuilder text) {
            textView.setText(text);
        }

        public void setPaddingLeft(int padding) {
            textView.setPadding(padding,0,0,0);
        }

        public void showPopup(String text) {
            PopupMessageKtKt.showPopupMessage(itemView, text);
        }

        public void setWarning(boolean isWarning) {
            warningIcon.setVisibility(isWarning ? VISIBLE: GONE);

            if (isWarning) {
                itemView.setPadding(0, padding8, 0, padding8);
                itemView.setBackgroundColor(warningColor);
            }
        }
    }

    static class JsonLoadingViewHolder extends RecyclerView.ViewHolder {
        public JsonLoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * originData holds the full flattened list and items holds the visible subset; RecyclerView
     * positions index into items.
     */
    static class JsonAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Node> originData = new ArrayList<>();
        private final List<Node> items = new ArrayList<>();

        private boolean isLoading = false;

        public void setLoading(boolean isLoading) {
            this.isLoading = isLoading;
            notifyDataSetChanged();
        }

        /**
         * Stores a reference to the viewer's own list, so collapse flags changed on those Node
         * objects take effect on the next refresh.
         */
        public void setData(List<Node> noteItems) {
            originData = noteItems;
            refresh();
        }

        /**
         * One pass that drops rows under collapsed headers. After a collapsed header at level L,
         * rows at level L+1 or deeper are skipped, and the level-L footer that closes it is
         * skipped too and ends the hidden run. Trace: for rows L1 "{", collapsed L2 "b": [, L3 2,
         * L2 "]", L1 "}", the L3 row and the L2 footer are dropped, leaving three rows. Collapsed
         * headers deeper inside a hidden run fall under the level test.
         */
        private void refresh() {
            items.clear();

            int finalCollapeLevel = -1;
            for (Node node : originData) {
                if (finalCollapeLevel >= 0 && node.level >= finalCollapeLevel) {
                    continue;
                } else {
                    // 折叠层结束
                    if (finalCollapeLevel >= 0 && node.level == finalCollapeLevel - 1 && node.isFooter) {
                        finalCollapeLevel = -1;
                        continue;
                    }

                    if (node.collapse && node.isHeader) {
                        finalCollapeLevel = node.level + 1;
                    } else {
                        finalCollapeLevel = -1;
                    }
                }

                items.add(node);
            }

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applog_devtools_loading, parent, false);
                return new JsonLoadingViewHolder(view);
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applog_devtools_json_item, parent, false);
            return new JsonItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _v, int position) {
            if (_v instanceof  JsonLoadingViewHolder) {
                return;
            }

            JsonItemViewHolder v = (JsonItemViewHolder) _v;

            Node node =  items.get(position);
            v.reset();

            // A collapsed non-empty container shows a summary with its child count, so "b": [
            // becomes "b": [ ... ](1). Converting to String drops spans, and container headers
            // carry none.
            if (node.isHeader && node.collapse && node.childCount > 0) {
                String text = node.text.toString();

                if (text.endsWith("[")) {
                    text += " ... ]" + "(" + node.childCount + ")";
                } else if (text.endsWith("{")) {
                    text += " ... }" + "(" + node.childCount + ")";
                }

                v.setText(new SpannableStringBuilder(text));
            } else {
                v.setText(node.text);
            }
            v.setPaddingLeft(node.paddingLeft + padding12);

            v.setWarning(!TextUtils.isEmpty(node.validateText));
            // A listener is set on each bind and captures this row's node. The validation text is
            // read as a one-character tip type at index 0 and a message from index 2 on; the type
            // is sent with a tracking event. Tapping a non-empty container header toggles its flag
            // and re-filters the whole list.
            v.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(node.validateText)) {
                        v.showPopup(node.validateText.substring(2));
                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("tip_type", node.validateText.substring(0, 1));
                        } catch (Throwable e) {
                            // ignore
                        }
                        DevToolsTracker.Companion.onEvent("devtools_validator_tip_show", properties);
                    }
                    if (node.isHeader && node.childCount > 0) {
                        node.collapse = !node.collapse;
                        refresh();
                    }
                }
            });
        }

        private static final int VIEW_TYPE_LOADING = 1;

        @Override
        public int getItemViewType(int position) {
            // While loading, every position reports the loading type and getItemCount returns 1,
            // so exactly one loading row is bound.
            return isLoading ? VIEW_TYPE_LOADING : 0;
        }

        @Override
        public int getItemCount() {
            if (isLoading) return 1;
            return items.size();
        }
    }

    /**
     * One display row. level starts at 1 for the root, and a footer shares its header's level,
     * which refresh uses to find where a collapsed run ends. childCount is the container's direct
     * child count shown in the collapsed summary.
     */
    static class Node {
        int paddingLeft = 0;
        SpannableStringBuilder text;
        boolean isHeader = false;
        boolean isFooter = false;
        boolean collapse = false;

        int childCount = 0;
        int level = 1;
        String validateText; // 事件参数校验结果提示

        public Node(SpannableStringBuilder text) {
            this.text = text;
        }

        public Node(SpannableStringBuilder text, int padding) {
            this.text = text;
            paddingLeft = padding;
        }

        public Node(SpannableStringBuilder text, int paddingLeft, String validateText) {
            this.text = text;
            this.paddingLeft = paddingLeft;
            this.validateText = validateText;
        }
    }
}
