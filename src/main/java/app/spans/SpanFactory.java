/*
 * Builds one text span object per call, with kind fixing which span type is made. Most kinds wrap
 * the theme found in input.link, some read extra values from the parse context through
 * SpanProperties or StyleSettings, and kinds 3, 7 and 9 need neither input nor context.
 */
package app.spans;

import app.spans.context.ParseContext;
import app.spans.core.LinkTarget;
import app.spans.core.SpanCreator;
import app.spans.input.SpanInput;
import app.spans.model.SpanProperties;
import app.spans.model.SpanTheme;
import app.spans.model.SpanType;
import app.spans.source.SpanSource;
import app.spans.style.StyleSettings;
import app.spans.style.StyleSpec;
import app.spans.style.StyleValue;
import app.spans.style.StyledSpan;
import app.spans.text.BulletItemSpan;
import app.spans.text.FontSizeSpan;
import app.spans.text.LinkTargetSpan;
import app.spans.text.NumberedSpan;
import app.spans.text.ParagraphSpan;
import app.spans.text.SpacingSpan;
import app.spans.text.ThemedSpan;
import app.text.IndentSpan;

import android.text.style.StrikethroughSpan;

import java.util.HashMap;

public final class SpanFactory implements SpanCreator {
    /**
     * Chosen at construction: 0 to 9 each select one case and any other value builds a styled
     * span.
     */
    public final int kind;

    public SpanFactory(int i) {
        this.kind = i;
    }

    @Override // app.spans.core.SpanCreator
    public final Object create(SpanInput input, ParseContext context) {
        switch (this.kind) {
            case 0:
                return new ThemedSpan((SpanTheme) input.link, 0);
            case 1:
                return new ParagraphSpan((SpanTheme) input.link);
            case 2:
                return new IndentSpan((SpanTheme) input.link, 2);
            case 3:
                return new SpacingSpan(0);
            case 4:
                return new FontSizeSpan((SpanTheme) input.link, (Integer) SpanProperties.SIZE.read(context));
            case 5:
                // The link span takes its target from input.settings, not from the context.
                return new LinkTargetSpan((SpanTheme) input.link, (String) SpanProperties.URL.read(context), (LinkTarget) input.settings);
            case 6:
                // A TYPE of BULLET gives a bullet item indented by INDENT; any other value falls
                // to the numbered branch.
                if (SpanType.BULLET == SpanProperties.TYPE.read(context)) {
                    return new BulletItemSpan((SpanTheme) input.link, (Integer) SpanProperties.INDENT.read(context));
                } else {
                    // Example: NUMBER_LABEL 3 gives the label "3." followed by a no-break space; a
                    // null label would turn into "null." through String.valueOf.
                    String str = String.valueOf(SpanProperties.NUMBER_LABEL.read(context)).concat(".\u00A0");
                    return new NumberedSpan((SpanTheme) input.link, str);
                }
            case 7:
                return new SpacingSpan(1);
            case 8:
                return new ThemedSpan((SpanTheme) input.link, 1);
            case 9:
                return new StrikethroughSpan();
            default:
                SpanTheme theme = (SpanTheme) input.link;
                String family = (String) StyleSettings.familyProperty.read(context);
                HashMap properties = context.properties;
                // HashMap.get yields null when no style value is stored, and that null goes into
                // the StyleSpec as is.
                StyleValue value = (StyleValue) properties.get(StyleSettings.STYLE_KEY);
                StyleSpec spec = new StyleSpec(family, (StyleSettings) input.style, (SpanSource) input.data, value);
                Object values = properties.get(StyleSettings.FLAG_KEY);
                // a missing flag counts as false
                boolean flag = (Boolean) (values != null ? values : Boolean.FALSE);
                return new StyledSpan(theme, spec, flag);
        }
    }
}
