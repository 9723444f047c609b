/*
 * Drives a news-detail template page inside a DetailWebview by calling its JavaScript functions
 * through javascript: URLs. Those calls set the language strings, font size, image mode,
 * read-source link, related news entries, article and title image. Every value placed inside a
 * call passes through escapeJs, so it stays within its single-quoted literal. showImage, set by
 * setImageMode, gates both updateImageTitle and the image URL sent by setRelatedNews, so set the
 * image mode before calling either. Title images are fetched as base64 by the owned
 * WebImageSetter, whose pending requests release() cancels.
 */
package app.news.detail;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cm.content.almelor.ui.DetailWebview;
import com.special.news.R;

import org.json.JSONArray;

import app.screen.StringUtils;
import news.DebugLog;
import news.common.NetworkUtil2;
import almelor.support.webview.DetailWebViewPool;
import news.config.HexFormatUtil;
import news.config.NewsItem;

public class DetailWebviewHelper {

    /**
     * Id of the template element that receives the title image loaded by updateImageTitle.
     */
    public String imgTitleElementId = "imgTitle_img";
    /**
     * Stays false until setImageMode(true). While false, no title image loads, and related news
     * are sent as no_image with an empty URL.
     */
    public boolean showImage = false;
    public DetailWebview webview;
    public Handler handler;
    /**
     * These font levels serve as case labels in setFontSize, which works because final fields with
     * constant initializers are compile-time constants.
     */
    public final int fontLarge = 3;
    public final int fontXLarge = 4;
    public final int fontHuge = 5;
    public Context context;
    public WebImageSetter imageLoader = null;

    public DetailWebviewHelper(Context context, DetailWebview webview, Handler handler) {
        this.webview = webview;
        this.handler = handler;
        this.context = context;
        // The loader shares this helper's webview, and release() below cancels its pending image
        // requests.
        this.imageLoader = new WebImageSetter(webview);
    }

    public void loadImage(String url, String elementId) {
        imageLoader.loadImage(url, elementId);
    }

    /**
     * The read-source link is shown only when the original news URL is non-empty and the device is
     * online; otherwise it is hidden. A null webview does nothing.
     */
    public void updateReadSource() {
        if (null != webview) {
            boolean netStatus = NetworkUtil2.isNetworkConnected(context);
            if (null != webview.getOrignalNewsUrl() && !"".equals(webview.getOrignalNewsUrl()) && netStatus) {
                showReadSource();
            } else {
                hideReadSource();
            }
        }
    }

    public final void hideReadSource() {
        try {
            DebugLog.logWebview("[hideReadSource]");
            webview.loadUrl("javascript:hideReadSource()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imageTitle is split on "_" and needs at least five parts. The fourth part is the mask URL,
     * and the fifth is the image id with .jpg or .png removed. Example: "a_b_c_m_p1.jpg" gives
     * mask "m" and id "p1". Fewer parts do nothing.
     */
    public void setImgTitle(String imageTitle) {
        String parts[] = imageTitle.split("_");
        if (parts.length >= 5) {
            String maskUrl = parts[3];
            String imgId = parts[4];
            // replace removes every occurrence, not only a trailing one. For example, "p.jpg1.png"
            // becomes "p1".
            imgId = imgId.replace(".jpg", "");
            imgId = imgId.replace(".png", "");
            webview.loadUrl("javascript:setImgTitleOccupy('" + escapeJs(maskUrl) + "', '" + escapeJs(imgId) + "')");
        }
    }

    public void setArticle(String contentId) {
        try {
            // The template gets the shown item's article along with its id.
            webview.loadUrl("javascript:setArticle('" + escapeJs(contentId) + "', '" + escapeJs(webview.getArticle()) + "')");
        } catch (Exception e) {
            DebugLog.log("[WebviewHelper] setTemplateArticle contentId should not be null - t");
            e.printStackTrace();
        }
    }


    public final void showReadSource() {
        try {
            webview.loadUrl("javascript:showReadSource()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Levels 1 to 4 map to small, normal, large and xlarge. Level 5 (fontHuge) and any other value
     * leave the page's font unchanged.
     */
    public void setFontSize(int level) {
        switch (level) {
            case 1: {
                webview.loadUrl("javascript:setFontStyle('small')");
            }
            break;
            case 2: {
                webview.loadUrl("javascript:setFontStyle('normal')");
            }
            break;
            case fontLarge: {
                webview.loadUrl("javascript:setFontStyle('large')");
            }
            break;
            case fontXLarge: {
                webview.loadUrl("javascript:setFontStyle('xlarge')");
            }
            break;
            default:
                break;
        }

    }

    /**
     * Parses info as a JSON array and returns its first element. For example, ["u1","u2"] gives
     * "u1". Invalid JSON, an empty array or a non-string first element print a trace and return
     * "".
     */
    public final String parseFirstJsonItem(String info) {
        String returnValue = "";
        try {
            JSONArray array = new JSONArray(info);
            returnValue = (String) array.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnValue;
    }

    /**
     * The mask placeholder is set first through setImgTitle. The whole imageTitle string is then
     * passed as the image URL for the imgTitle_img element.
     */
    public void updateImageTitle() {
        String imageTitle = webview.getAlmeLor().getImageTitle();
        if (null != imageTitle && !"".equals(imageTitle) && true == showImage) {
            setImgTitle(imageTitle);
            loadImage(imageTitle, imgTitleElementId);
        }
    }

    /**
     * Display values formatHex(2), (4) and (8) take the first URL from the item's images JSON.
     * formatHex(1) and every other value send no_image. A false showImage then overrides this to
     * no_image with an empty URL.
     */
    public void setRelatedNews(NewsItem n) {
        try {
            String url = "";
            String needImage = "has_image";
            if (!HexFormatUtil.formatHex(1).equals(n.getDisplay())) {
                if (HexFormatUtil.formatHex(2).equals(n.getDisplay())) {
                    url = parseFirstJsonItem(n.getImages());
                } else if (HexFormatUtil.formatHex(4).equals(n.getDisplay())) {
                    url = parseFirstJsonItem(n.getImages());
                } else if (HexFormatUtil.formatHex(8).equals(n.getDisplay())) {
                    url = parseFirstJsonItem(n.getImages());
                } else {
                    needImage = "no_image";
                }
            } else {
                needImage = "no_image";
            }

            if (!showImage) {
                url = "";
                needImage = "no_image";
            }

            // Title and source are HTML-encoded here and JS-escaped in the call, so a title like
            // A&B reaches the page as A&amp;B.
            String title = encodeHtml(n.getTitle());
            String from = encodeHtml(n.getSource());
            DebugLog.logWebview("[setRelateNews] javascript:setRelatedNews('" + needImage + "','" + title + "','" + from + "','" + url + "', '" + n.getContentId() + "')");

            // An item with a null or empty content id is only logged, and no entry is added to the
            // page.
            if (null != n.getContentId() && !n.getContentId().equals("")) {
                webview.loadUrl("javascript:setRelatedNews('" + escapeJs(needImage) + "','" + escapeJs(title) + "','" + escapeJs(from) + "','" + escapeJs(url) + "', '" + escapeJs(n.getContentId()) + "')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the shared DetailWebViewPool's content only when the updated id matches the item
     * shown in this webview. A null content id ends in the catch block.
     */
    public void onNewsUpdated(String newsId) {
        try {
            if (webview.getAlmeLor().getContentId().equals(newsId)) {
                DetailWebViewPool.getInstance().clearContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setImageMode(boolean needImage) {
        // The flag is stored before the page call, so later updateImageTitle and setRelatedNews
        // follow the new mode even if the JavaScript call throws.
        showImage = needImage;
        try {
            if (true == showImage && null != webview) {
                webview.loadUrl("javascript:setShowImgMode()");
            } else {
                webview.loadUrl("javascript:setNoImgMode()");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends four localized strings to setLanguage in this argument order: tap hint, loading, more
     * stories, read source.
     */
    public void applyLanguage() {
        try {
            String hintHere = StringUtils.getString(context, R.string.news_almelor__detail_hint_tap);
            String loadingNow = StringUtils.getString(context, R.string.news_almelor__detail_loading);
            String moreStory = StringUtils.getString(context, R.string.news_almelor__detail_more_story);
            String readSource = StringUtils.getString(context, R.string.news_almelor__detail_read_source);
            String url = "javascript:setLanguage('" + escapeJs(hintHere) + "', '" + escapeJs(loadingNow) + "', '" + escapeJs(moreStory) + "', '" + escapeJs(readSource) + "')";
            webview.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDefineMode(boolean isDefineMode) {
        try {

            if (null != webview) {
                if (true == isDefineMode) {
                    webview.loadUrl("javascript:setDefineMode()");
                } else {
                    webview.loadUrl("javascript:setDisableDefineMode()");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Null and empty text both become "" before HTML entity encoding. For example, "a<b" becomes
     * "a&lt;b".
     */
    public final String encodeHtml(String text) {
        return TextUtils.htmlEncode(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * Returns null for null input, which concatenation then turns into the text null. Backslash,
     * both quotes, CR, LF and the two line separators are escaped so the value cannot end the
     * quoted literal or the line. <, > and % are written as hex escapes, which the string still
     * reads as the same characters. For example, it's becomes it\'s.
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\x3c"); break;
                case '>': sb.append("\\x3e"); break;
                case '%': sb.append("\\x25"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void displayONewDiv(boolean show) {
        // The boolean is passed as the quoted text 'true' or 'false', not as a JavaScript boolean.
        webview.loadUrl("javascript:displayONewDiv('" + show + "')");
    }

    /**
     * Cancels only the loader's pending image requests. This helper's webview reference is kept.
     */
    public void release() {
        if (null != imageLoader) {
            imageLoader.release();
        }
    }
}
