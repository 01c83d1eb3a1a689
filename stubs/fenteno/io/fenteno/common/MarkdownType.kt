// Stand-in for the paywall SDK io.fenteno (not served): the Markdown kinds of its texts, in the order MarkdownHelper
// applies them. Group 1 is the text (for a link, group 2 its URL); tagLength is the length of the tag on each side;
// a tag character after a backslash is escaped.
package io.fenteno.common

enum class MarkdownType(val regex: String, val tagLength: Int) {
    BOLD("(?<!\\\\)\\*\\*(.+?)(?<!\\\\)\\*\\*", 2),
    ITALIC("(?<!\\\\)_(.+?)(?<!\\\\)_", 1),
    STRIKETHROUGH("(?<!\\\\)~~(.+?)(?<!\\\\)~~", 2),
    LINK("(?<!\\\\)\\[(.+?)\\]\\((.+?)\\)", 0),
}
