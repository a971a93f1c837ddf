// Stand-in for the game's MutableText (class_5250): a literal or a translation key, its formatting and the texts
// appended to it. A translation key is looked up in the game's language when the text is turned into a string.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final List<class_2561> siblings = new ArrayList<>();
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        formatting.addAll(List.of(formattings));
        return this;
    }

    public List<class_124> getFormatting() {
        return formatting;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(literal != null ? literal : class_2477.method_10517().method_4679(key));
        for (class_2561 sibling : siblings) string.append(sibling.getString());
        return string.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
