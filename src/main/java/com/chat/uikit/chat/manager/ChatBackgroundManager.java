/*
 * Saves a chat background per channel or globally as JSON in shared preferences through
 * WKSharedPreferencesUtil, and draws the saved one into chat screens. register() exposes two
 * endpoints: one inserts a settings row that opens ChatBgListActivity, the other looks up the
 * channel's background, falling back to the global one, and applies it. SVG backgrounds are drawn
 * as a linear gradient from their theme colors, which are filled from built-in palettes picked by
 * the file name's numeric prefix when missing. Other URLs are loaded into the image view through
 * Glide. No state is held in memory beyond the constants, so each save shows up the next time a
 * background is applied.
 */
package com.chat.uikit.chat.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.chat.base.common.WKCommonModel;
import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatBgItemMenu;
import com.chat.base.endpoint.entity.SetChatBgMenu;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.entity.ChatBackground;
import com.chat.base.glide.GlideUtils;
import com.chat.base.ui.Theme;
import com.chat.base.utils.AndroidUtilities;
import com.chat.base.utils.LayoutHelper;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKToastUtils;
import com.chat.uikit.R;
import com.chat.uikit.chat.ChatBgListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatBackgroundManager {
    /**
     * Key used when the channel ID is empty; also the fallback when a channel entry has no URL.
     */
    private static final String GLOBAL_KEY = "chat_bg_global";
    /**
     * Channel keys are this prefix, the channel type as a decimal number, an underscore and the
     * channel ID.
     */
    private static final String CHANNEL_KEY_PREFIX = "chat_bg_";
    /**
     * Marks the inserted settings row so a later call can find and replace it instead of adding a
     * second one.
     */
    private static final String CHAT_BG_ROW_TAG = "chat_bg_row";
    /**
     * Used whenever a background's gradient_angle is 0, which is treated as unset.
     */
    private static final int DEFAULT_GRADIENT_ANGLE = 45;

    /**
     * Thirteen palettes of four entries each, chosen by the zero-based index parsed from a default
     * file name; row i here pairs with row i of DEFAULT_DARK_COLORS. Entries are read through
     * parseColor.
     */
    private static final String[][] DEFAULT_LIGHT_COLORS = {
            {"a6B0CDEB", "a69FB0EA", "a6BBEAD5", "a6B2E3DD"},
            {"a640CDDE", "a6AC86ED", "a6E984D8", "a6EFD359"},
            {"a6DBDDBB", "a66BA587", "a6D5D88D", "a688B884"},
            {"a6DAEACB", "a6A2B4FF", "a6ECCBFF", "a6B9E2FF"},
            {"a6B2B1EE", "a6D4A7C9", "a66C8CD4", "a64CA3D4"},
            {"a6DCEB92", "a68FE1D6", "a667A3F2", "a685D685"},
            {"a68ADBF2", "a6888DEC", "a6E39FEA", "a6679CED"},
            {"a6FFC3B2", "a6E2C0FF", "a6FFE7B2", "a6FDFF8C"},
            {"a697BEEB", "a6B1E9EA", "a6C6B1EF", "a6EFB7DC"},
            {"a6E4B2EA", "a68376C2", "a6EAB9D9", "a6B493E6"},
            {"a6D1A3E2", "a6EDD594", "a6E5A1D0", "a6ECD893"},
            {"a6EAA36E", "a6F0E486", "a6F29EBF", "a6E8C06E"},
            {"a67EC289", "a6E4D573", "a6AFD677", "a6F0C07A"}
    };

    /**
     * Dark-mode counterparts of DEFAULT_LIGHT_COLORS, with the same row count and order.
     */
    private static final String[][] DEFAULT_DARK_COLORS = {
            {"a65f4167", "a6171c2f", "a6363d4d", "a628293b"},
            {"a66c3407", "a6411f05", "a61b0d02", "a6080401"},
            {"a63c0b42", "a6210324", "a6120314", "a62f243f"},
            {"a6645b12", "a6463f09", "a6353003", "a6e8c06e"},
            {"a6135360", "a607333d", "a6021a1f", "a6000000"},
            {"a628072c", "a61b1346", "a64e0b36", "a66e0a6e"},
            {"a60e4805", "a64b044c", "a6094c4c", "a6555404"},
            {"a6512908", "a6590d41", "a66e1606", "a6060f6e"},
            {"a6644141", "a6595326", "a6590526", "a61b1d2c"},
            {"a67d2f58", "a6503f27", "a6052037", "a6201144"},
            {"a6144260", "a6421b13", "a611234e", "a6213b4a"},
            {"a64e1455", "a61a1242", "a63d0a2b", "a628242e"},
            {"a6482002", "a6393303", "a63d031a", "a62e2002"}
    };

    /**
     * Holder class: the single instance is built when getInstance first touches it.
     */
    private static class ChatBackgroundManagerBinder {
        private static final ChatBackgroundManager manager = new ChatBackgroundManager();
    }

    private ChatBackgroundManager() {
    }

    public static ChatBackgroundManager getInstance() {
        return ChatBackgroundManagerBinder.manager;
    }

    /**
     * Must run before either endpoint is invoked; each handler ignores arguments of any other type
     * and returns null.
     */
    public void register() {
        EndpointManager.getInstance().setMethod("set_chat_bg_view", o -> {
            if (o instanceof ChatBgItemMenu) {
                addChatBackgroundRow((ChatBgItemMenu) o);
            }
            return null;
        });
        EndpointManager.getInstance().setMethod("set_chat_bg", o -> {
            if (o instanceof SetChatBgMenu) {
                applyChatBackground((SetChatBgMenu) o);
            }
            return null;
        });
    }

    /**
     * Builds a title, status and arrow row and appends it to the given parent; a click opens
     * ChatBgListActivity with the channel ID and type as extras.
     */
    private void addChatBackgroundRow(ChatBgItemMenu chatBgItemMenu) {
        ViewGroup viewGroup = chatBgItemMenu.getParentView();
        // Removing any earlier row first keeps repeated calls on the same parent to a single row.
        View oldRow = viewGroup.findViewWithTag(CHAT_BG_ROW_TAG);
        if (oldRow != null) {
            viewGroup.removeView(oldRow);
        }

        Context context = chatBgItemMenu.getActivity();
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setTag(CHAT_BG_ROW_TAG);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The parent's id picks the styling: chatBgLayout gets the mine-tab look with height 62
        // and no padding, any other parent a padded card with a margin of 10 on top.
        boolean isMineTab = viewGroup.getId() == R.id.chatBgLayout;
        if (isMineTab) {
            rowLayout.setPadding(0, 0, 0, 0);
            rowLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.mine_menu_row_bg));
            rowLayout.setLayoutParams(LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 62, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
        } else {
            rowLayout.setPadding(AndroidUtilities.dp(15f), AndroidUtilities.dp(15f), AndroidUtilities.dp(15f), AndroidUtilities.dp(15f));
            rowLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.layout_bg));
            rowLayout.setLayoutParams(LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 10, 0, 0));
        }

        TextView titleTv = new TextView(context);
        titleTv.setText(R.string.chat_background);
        titleTv.setTextColor(ContextCompat.getColor(context, isMineTab ? R.color.mine_text_primary : R.color.colorDark));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        rowLayout.addView(titleTv, LayoutHelper.createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, Gravity.CENTER_VERTICAL));

        TextView statusTv = new TextView(context);
        // The status text is set only when the row is built; invoking the endpoint again rebuilds
        // the row with fresh text.
        statusTv.setText(getStatusText(context, chatBgItemMenu.getChannelID(), chatBgItemMenu.getChannelType()));
        statusTv.setTextColor(ContextCompat.getColor(context, isMineTab ? R.color.mine_text_secondary : R.color.color999));
        statusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        statusTv.setGravity(Gravity.END);
        rowLayout.addView(statusTv, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 10, 0));

        AppCompatImageView rightIv = new AppCompatImageView(context);
        rightIv.setImageResource(R.mipmap.ic_arrow_right);
        rowLayout.addView(rightIv, LayoutHelper.createLinear(14, 14, Gravity.CENTER_VERTICAL));

        rowLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChatBgListActivity.class);
            intent.putExtra("channelID", chatBgItemMenu.getChannelID());
            intent.putExtra("channelType", chatBgItemMenu.getChannelType());
            context.startActivity(intent);
        });
        viewGroup.addView(rowLayout);
    }

    /**
     * A channel's own entry wins: if channel "c1" has a saved URL the short saved text is shown;
     * if only a global URL exists it shows the global text; with no channel ID and a global URL it
     * shows the short saved text; otherwise the default text.
     */
    private CharSequence getStatusText(Context context, String channelID, byte channelType) {
        if (!TextUtils.isEmpty(channelID) && !TextUtils.isEmpty(getSavedChannelUrl(channelID, channelType))) {
            return context.getString(R.string.chat_background_saved_short);
        }
        if (!TextUtils.isEmpty(getSavedGlobalUrl())) {
            return TextUtils.isEmpty(channelID)
                    ? context.getString(R.string.chat_background_saved_short)
                    : context.getString(R.string.chat_background_global);
        }
        return context.getString(R.string.chat_background_default);
    }

    private void showChatBackgroundSheet(ChatBgItemMenu chatBgItemMenu, TextView statusTv) {
        Context context = chatBgItemMenu.getActivity();
        WKCommonModel.getInstance().getChatBackgrounds((code, msg, list) -> {
            if (code != 200) {
                String errorMsg = TextUtils.isEmpty(msg) ? context.getString(R.string.chat_background_load_failed) : msg;
                WKToastUtils.getInstance().showToastNormal(errorMsg);
                return;
            }
            List<BottomSheetItem> items = new ArrayList<>();
            items.add(new BottomSheetItem(context.getString(R.string.chat_background_default), R.mipmap.icon_my_bg, () -> {
                saveBackground(chatBgItemMenu.getChannelID(), chatBgItemMenu.getChannelType(), "");
                statusTv.setText(getStatusText(context, chatBgItemMenu.getChannelID(), chatBgItemMenu.getChannelType()));
                WKToastUtils.getInstance().showToastNormal(context.getString(R.string.chat_background_saved));
            }));
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ChatBackground background = list.get(i);
                    if (background == null || TextUtils.isEmpty(background.url)) {
                        continue;
                    }
                    fillDefaultColorsIfNeed(background, i);
                    String title = context.getString(R.string.chat_background_item, i + 1);
                    items.add(new BottomSheetItem(title, R.mipmap.icon_my_bg, () -> {
                        saveBackground(chatBgItemMenu.getChannelID(), chatBgItemMenu.getChannelType(), background);
                        statusTv.setText(getStatusText(context, chatBgItemMenu.getChannelID(), chatBgItemMenu.getChannelType()));
                        WKToastUtils.getInstance().showToastNormal(context.getString(R.string.chat_background_saved));
                    }));
                }
            }

            WKDialogUtils.getInstance().showBottomSheet(context, context.getString(R.string.chat_background), false, items);
        });
    }

    /**
     * getSavedBackground already falls back to the global entry, so a channel without its own URL
     * shows the global background.
     */
    private void applyChatBackground(SetChatBgMenu setChatBgMenu) {
        ChatBackground chatBackground = getSavedBackground(setChatBgMenu.getChannelID(), setChatBgMenu.getChannelType());
        String url = chatBackground == null ? "" : chatBackground.url;
        ImageView imageView = setChatBgMenu.getBackGroundIV();
        View rootLayout = setChatBgMenu.getRootLayout();
        // No URL at either level means the plain home color.
        if (TextUtils.isEmpty(url)) {
            clearBackground(rootLayout, imageView, setChatBgMenu.getBlurView());
            return;
        }

        imageView.setVisibility(View.VISIBLE);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The blur overlay is shown only when is_blurred is 1.
        setChatBgMenu.getBlurView().setVisibility(chatBackground != null && chatBackground.is_blurred == 1 ? View.VISIBLE : View.GONE);
        // An SVG with fewer than two usable theme colors falls through to loading its URL as an
        // image.
        if (isSvgBackground(chatBackground)) {
            List<String> colors = getThemeColors(chatBackground, imageView.getContext());
            if (!colors.isEmpty()) {
                GradientDrawable drawable = buildGradient(colors,
                        chatBackground == null ? DEFAULT_GRADIENT_ANGLE : chatBackground.gradient_angle);
                // The gradient goes on the root layout and the image view is emptied so nothing
                // covers it.
                rootLayout.setBackground(drawable);
                imageView.setImageDrawable(null);
                imageView.setBackground(null);
                return;
            }
        }

        // Resetting the root color and clearing the view before Glide loads removes any gradient
        // or image left from an earlier call.
        rootLayout.setBackgroundColor(ContextCompat.getColor(imageView.getContext(), R.color.homeColor));
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
        GlideUtils.getInstance().showImg(imageView.getContext(), buildShowUrl(url), imageView);
    }

    /**
     * Leaves the image view visible but empty, and hides the blur overlay.
     */
    private void clearBackground(View rootLayout, ImageView imageView, View blurView) {
        rootLayout.setBackgroundColor(ContextCompat.getColor(imageView.getContext(), R.color.homeColor));
        imageView.setImageDrawable(null);
        imageView.setBackground(null);
        imageView.setVisibility(View.VISIBLE);
        blurView.setVisibility(View.GONE);
    }

    /**
     * For list entries whose position is known: index picks the default palette for SVGs that lack
     * colors, and an angle of 0 becomes 45. Mutates and returns the same object; null passes
     * through.
     */
    public ChatBackground prepareBackground(ChatBackground background, int index) {
        if (background != null) {
            fillDefaultColorsIfNeed(background, index);
            if (background.gradient_angle == 0) {
                background.gradient_angle = DEFAULT_GRADIENT_ANGLE;
            }
        }
        return background;
    }

    /**
     * Returns null for non-SVG backgrounds or when getThemeColors finds fewer than two colors;
     * cornerRadius is given in dp.
     */
    public GradientDrawable buildPreviewGradient(ChatBackground background, Context context, int cornerRadius) {
        if (!isSvgBackground(background)) {
            return null;
        }
        List<String> colors = getThemeColors(background, context);
        if (colors.isEmpty()) {
            return null;
        }
        GradientDrawable drawable = buildGradient(colors, background.gradient_angle);
        drawable.setCornerRadius(AndroidUtilities.dp(cornerRadius));
        return drawable;
    }

    /**
     * Each string goes through parseColor, so an unparsable entry becomes a transparent stop
     * instead of throwing.
     */
    private GradientDrawable buildGradient(List<String> colors, int angle) {
        int[] values = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            values[i] = parseColor(colors.get(i));
        }
        return new GradientDrawable(getOrientation(angle), values);
    }

    /**
     * The palette index comes from the URL's file name, so "/bg/3_x.svg" without colors gets row 2
     * of the defaults. An empty URL sets is_deleted to 1; since lookups skip channel entries with
     * empty URLs, saving "" for a channel makes it follow the global background again. The JSON is
     * written with putSPWithUID under getStoreKey's key.
     */
    public void saveBackground(String channelID, byte channelType, ChatBackground background) {
        if (background != null) {
            int index = parseDefaultIndex(background.url);
            fillDefaultColorsIfNeed(background, index);
            background.is_deleted = TextUtils.isEmpty(background.url) ? 1 : 0;
            if (background.gradient_angle == 0) {
                background.gradient_angle = DEFAULT_GRADIENT_ANGLE;
            }
        }
        WKSharedPreferencesUtil.getInstance().putSPWithUID(getStoreKey(channelID, channelType), JSON.toJSONString(background));
    }

    /**
     * Wraps a bare URL, setting is_svg from the .svg ending; the other overload then fills colors
     * and angle.
     */
    public void saveBackground(String channelID, byte channelType, String url) {
        ChatBackground background = new ChatBackground();
        background.url = url;
        background.is_svg = isSvgUrl(url) ? 1 : 0;
        saveBackground(channelID, channelType, background);
    }

    public String getSavedUrl(String channelID, byte channelType) {
        ChatBackground background = getSavedBackground(channelID, channelType);
        return background == null ? "" : background.url;
    }

    private String getSavedGlobalUrl() {
        ChatBackground background = getSavedBackgroundFromKey(GLOBAL_KEY);
        return background == null ? "" : background.url;
    }

    private String getSavedChannelUrl(String channelID, byte channelType) {
        ChatBackground background = getSavedBackgroundFromKey(getStoreKey(channelID, channelType));
        return background == null ? "" : background.url;
    }

    /**
     * A channel entry is used only when its URL is non-empty; otherwise, or with no channel ID,
     * the global entry is returned, which may be null.
     */
    private ChatBackground getSavedBackground(String channelID, byte channelType) {
        if (!TextUtils.isEmpty(channelID)) {
            ChatBackground background = getSavedBackgroundFromKey(getStoreKey(channelID, channelType));
            if (background != null && !TextUtils.isEmpty(background.url)) {
                return background;
            }
        }
        return getSavedBackgroundFromKey(GLOBAL_KEY);
    }

    private ChatBackground getSavedBackgroundFromKey(String key) {
        String value = WKSharedPreferencesUtil.getInstance().getSPWithUID(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ChatBackground background = null;
        // Values that do not open like a JSON object, or that fail to parse, are read as a bare
        // URL string.
        if (value.startsWith("{")) {
            try {
                background = JSON.parseObject(value, ChatBackground.class);
            } catch (Exception ignored) {
            }
        }
        if (background == null) {
            background = new ChatBackground();
            background.url = value;
            background.is_svg = isSvgUrl(value) ? 1 : 0;
        }
        // SVG entries stored without colors get the default palette matching their file name
        // prefix on every read.
        if (isSvgBackground(background)) {
            fillDefaultColorsIfNeed(background, parseDefaultIndex(background.url));
        }
        return background;
    }

    /**
     * Example: channel type 2 and ID "g7" give "chat_bg_2_g7"; an empty ID gives the global key.
     */
    private String getStoreKey(String channelID, byte channelType) {
        if (TextUtils.isEmpty(channelID)) {
            return GLOBAL_KEY;
        }
        return CHANNEL_KEY_PREFIX + channelType + "_" + channelID;
    }

    public boolean isSvgBackground(ChatBackground background) {
        // Either the stored flag or a .svg ending, checked case-insensitively, marks an SVG.
        return background != null && (background.is_svg == 1 || isSvgUrl(background.url));
    }

    private boolean isSvgUrl(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".svg");
    }

    /**
     * Only SVG backgrounds are touched. Without light colors, both palettes and a 45 angle are
     * copied from row index, but only for index 0 to 12; an out-of-range index leaves the record
     * as it was. With light colors present, missing dark colors come from row index (an empty list
     * when out of range) and an angle of 0 becomes 45.
     */
    private void fillDefaultColorsIfNeed(ChatBackground background, int index) {
        if (!isSvgBackground(background)) {
            return;
        }
        if (background.light_colors == null || background.light_colors.isEmpty()) {
            if (index >= 0 && index < DEFAULT_LIGHT_COLORS.length) {
                // Arrays.asList returns fixed-size views backed by the constant rows, so these
                // lists must not be written to.
                background.light_colors = Arrays.asList(DEFAULT_LIGHT_COLORS[index]);
                background.dark_colors = getDefaultDarkColors(index);
                background.gradient_angle = DEFAULT_GRADIENT_ANGLE;
            }
            return;
        }
        if (background.dark_colors == null || background.dark_colors.isEmpty()) {
            background.dark_colors = getDefaultDarkColors(index);
        }
        if (background.gradient_angle == 0) {
            background.gradient_angle = DEFAULT_GRADIENT_ANGLE;
        }
    }

    // File names look like "<n>_...": returns n - 1, or -1 when there is no such prefix
    private int parseDefaultIndex(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        int slashIndex = url.lastIndexOf('/');
        String fileName = slashIndex >= 0 ? url.substring(slashIndex + 1) : url;
        int underscoreIndex = fileName.indexOf('_');
        if (underscoreIndex <= 0) {
            return -1;
        }
        try {
            // Example: "/bg/3_blue.svg" gives file name "3_blue.svg", prefix "3" and index 2; a
            // leading underscore or a non-numeric prefix gives -1.
            return Integer.parseInt(fileName.substring(0, underscoreIndex)) - 1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * URLs starting with http or HTTP, https included, come back unchanged. A path starting with
     * "/" is appended to baseUrl cut just before its "/v1/", so base "S/v1/" and "/bg/a.png" give
     * "S/bg/a.png"; when baseUrl has no "/v1/", or the path is relative, getShowUrl builds the
     * result. Empty input is returned as is.
     */
    public String buildShowUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("HTTP")) {
            if (url.startsWith("/")) {
                String baseUrl = WKApiConfig.baseUrl;
                int index = baseUrl.indexOf("/v1/");
                if (index > -1) {
                    return baseUrl.substring(0, index) + url;
                }
            }
            return WKApiConfig.getShowUrl(url);
        }
        return url;
    }

    /**
     * Dark mode prefers dark_colors; a list with fewer than two entries is skipped for the light
     * list, and if that also has fewer than two the result is empty, which both callers treat as
     * no gradient.
     */
    private List<String> getThemeColors(ChatBackground background, Context context) {
        List<String> colors = Theme.getDarkModeStatus(context) ? background.dark_colors : background.light_colors;
        if (colors != null && colors.size() > 1) {
            return colors;
        }
        colors = background.light_colors;
        if (colors != null && colors.size() > 1) {
            return colors;
        }
        return new ArrayList<>();
    }

    private List<String> getDefaultDarkColors(int index) {
        if (index >= 0 && index < DEFAULT_DARK_COLORS.length) {
            return Arrays.asList(DEFAULT_DARK_COLORS[index]);
        }
        return new ArrayList<>();
    }

    /**
     * Accepts an optional 0x prefix and a missing '#', so "0xFF0000" becomes "#FF0000". Empty or
     * unparsable input yields Color.TRANSPARENT.
     */
    private int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
        }
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * Only 0, 45, 90, 135, 180, 225, 270 and 315 have their own direction; any other value, such
     * as 30 or 360, falls to the default top-left to bottom-right.
     */
    private GradientDrawable.Orientation getOrientation(int angle) {
        switch (angle) {
            case 0:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 90:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 270:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
            case 315:
                return angle == 135 ? GradientDrawable.Orientation.TR_BL : GradientDrawable.Orientation.BL_TR;
            case 225:
                return GradientDrawable.Orientation.BR_TL;
            case 45:
            default:
                return GradientDrawable.Orientation.TL_BR;
        }
    }
}
