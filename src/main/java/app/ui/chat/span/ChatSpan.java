/*
 * Rebuilds chat text so that each URL span becomes a ChatSpan, and on a click sorts the link by
 * its scheme before reporting it. wrapLinks stores its listener in a static field that every
 * ChatSpan shares, so the most recent call decides where clicks from all wrapped texts go. Text
 * that is not Spannable is returned untouched, and the listener stays unchanged.
 */
package app.ui.chat.span;

import app.util2.Logger;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 *  支持聊天场景的ClickableSpan
 */
public class ChatSpan extends ClickableSpan {

    public String url;
    public static OnLinkClickListener listener;


    public interface OnLinkClickListener{
        void onLinkClick(String type, String name);
    }

    public ChatSpan(String url) {
        this.url = url;
    }

    public static CharSequence wrapLinks(CharSequence text, OnLinkClickListener listener) {
        if (text instanceof Spannable) {
            ChatSpan.listener = listener;
            int len = text.length();

            Spannable spanText = (Spannable) text;
            URLSpan[] spans = spanText.getSpans(0, len, URLSpan.class);

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);

            // Every copied span is dropped, styling included, so only the ChatSpans set below
            // remain. Their positions are read from the original text, which has the same
            // characters.
            ssb.clearSpans();
            for (URLSpan span : spans) {
                ChatSpan myURLSpan = new ChatSpan(span.getURL());
                ssb.setSpan(myURLSpan, spanText.getSpanStart(span), spanText.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return ssb;
        }
        return text;
    }

    @Override
    public void onClick(View widget) {
        // A non-null view tag swallows exactly one click and is then cleared, so other code can
        // block the next link click by setting the tag.
        if (widget.getTag() != null) {
            widget.setTag(null);
            return;
        }

        Logger.logEvent("ChatSpan", url);
        if (!url.contains(":")) {
            return;
        }

        String[] split = url.split(":");
        String scheme = split[0];
        Logger.logEvent("ChatSpan", scheme + "\t" + listener);

        switch (scheme) {
            case "http":
            case "https":
                listener.onLinkClick("http", url);
                break;
            case "tel":
            case "sms":
            case "smsto":
                // 电话与短信链接统一按tel类型回调
                listener.onLinkClick("tel", url);
                break;
            case "mailto":
                listener.onLinkClick("mailto", url);
                break;
            default:
                listener.onLinkClick(null, url);
                break;
        }
    }
}
