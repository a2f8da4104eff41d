package com.even.mricheditor;

/** Stand-in for MRichEditor's action types, each with the editing command the page runs for it. */
public enum ActionType {
    BOLD("bold", null), ITALIC("italic", null), UNDERLINE("underline", null), STRIKETHROUGH("strikeThrough", null),
    SUBSCRIPT("subscript", null), SUPERSCRIPT("superscript", null),
    NORMAL("formatBlock", "p"), H1("formatBlock", "h1"), H2("formatBlock", "h2"), H3("formatBlock", "h3"),
    H4("formatBlock", "h4"), H5("formatBlock", "h5"), H6("formatBlock", "h6"),
    INDENT("indent", null), OUTDENT("outdent", null),
    JUSTIFY_LEFT("justifyLeft", null), JUSTIFY_CENTER("justifyCenter", null), JUSTIFY_RIGHT("justifyRight", null),
    JUSTIFY_FULL("justifyFull", null),
    ORDERED("insertOrderedList", null), UNORDERED("insertUnorderedList", null), LINE("insertHorizontalRule", null),
    BLOCK_CODE("formatBlock", "pre"), BLOCK_QUOTE("formatBlock", "blockquote"), CODE_VIEW("codeView", null);

    final String command, value;

    ActionType(String command, String value) {
        this.command = command;
        this.value = value;
    }
}
