/*
 * Lays out and paints an HTML block view in a Swing editor using CSS width, height, padding,
 * float, clear, overflow and visibility. Each of the three span queries checks rules in the same
 * order: a hidden view gets 0, the body gets special handling, and an explicit CSS width or height
 * plus padding wins next. The query then falls back to float, stylesheet or child-span rules and
 * finally the superclass. Painting clips to the CSS box when overflow is hidden.
 */
package obnotia.administration.editors;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;

public class CustomBlockView extends CustomLayoutBoxView {

    public CustomBlockView(Element elem, int axis) {
		super(elem, axis);
	}

    /**
     * Returns true only when the block has no fixed, relative or auto width and no clear-both or
     * clear-right. Every child must also float left or right or be a CustomUnknownTagView. A block
     * with no children passes.
     */
    public boolean containsOnlyFloats() {
        if (getWidthCSSValue()!=-1) return false;
        // The width counts as set if the CSS or HTML width text contains "%", "em" or "auto".
        if (getAttributes().getAttribute(CSS.Attribute.WIDTH)!=null && 
                        ( getAttributes().getAttribute(CSS.Attribute.WIDTH).toString().indexOf("%")!=-1 || getAttributes().getAttribute(CSS.Attribute.WIDTH).toString().indexOf("em")!=-1 || getAttributes().getAttribute(CSS.Attribute.WIDTH).toString().indexOf("auto")!=-1 ))
                return false;
        if (getAttributes().getAttribute(HTML.Attribute.WIDTH)!=null && 
                        ( getAttributes().getAttribute(HTML.Attribute.WIDTH).toString().indexOf("%")!=-1 || getAttributes().getAttribute(HTML.Attribute.WIDTH).toString().indexOf("em")!=-1 || getAttributes().getAttribute(HTML.Attribute.WIDTH).toString().indexOf("auto")!=-1 ))
                return false;
        if (ObnotiaUtilities.isClearBothView(this, getStyleSheet())) return false;
        if (ObnotiaUtilities.isClearRightView(this, getStyleSheet())) return false;
        for (int i=0; i<getViewCount(); i++) {
            View v=getView(i);
            if ( (!ObnotiaUtilities.isFloatLeftView(v, getStyleSheet()) && !ObnotiaUtilities.isFloatRightView(v, getStyleSheet())) && !(v instanceof CustomUnknownTagView) )
                return false;
        }
        return true;
    }

	public float getMaximumSpan(int axis) {
                // The computation lives in getMaximumSpan_; this override only forwards to it.
                return getMaximumSpan_(axis);
    }
    public float getMaximumSpan_(int axis) {
		if (ObnotiaUtilities.isViewNotVisible(this, getStyleSheet())) return 0.0f;
		// When the containing editor wraps paragraphs to the body size, a body with a CSS width
		// uses that width plus left and right padding on X.
		if ( (getElement().getName().equals("body")) && (axis == View.X_AXIS) && (getContainer()!=null) && (getContainer() instanceof CustomEditorPane) && (((CustomEditorPane)getContainer()).isWrapParagraphLinesAlwaysOnBodySize()) ) {
			if (axis==View.X_AXIS) {
                float span = -1.0f;
                float width = getWidthCSSValue();
                if (width!=-1) {
                    span = width + getLeftPadding() + getRightPadding();
                    if (span!=-1) return span;
                }
			}
		}
                // Body and html elements otherwise keep the superclass maximum.
                if (ObnotiaUtilities.matchNameAttribute(getElement(), HTML.Tag.BODY) || ObnotiaUtilities.matchNameAttribute(getElement(), HTML.Tag.HTML)) return super.getMaximumSpan(axis);
                if (axis==View.X_AXIS) {
                    float span = -1.0f;
                    float width = getWidthCSSValue();
                    // A CSS width of 200 with padding 5 and 5 gives a maximum of 210.
                    if (width!=-1) {
                        span = width + getLeftPadding() + getRightPadding();
                        if (span!=-1) return span;
                    }
                }
                if (axis==View.Y_AXIS) {
                    float span = -1.0f;
                    float width = getHeightCSSValue();
                    if (width!=-1) {
                        // A CSS height of 100 with padding 10 and 10 gives a maximum of 120.
                        span = width + getTopPadding() + getBottomPadding();
                        if (span!=-1) return span;
                    }
                }
                // A floating block cannot grow beyond its preferred width.
                if ( (axis==View.X_AXIS) && (ObnotiaUtilities.isFloatLeftView(this, getStyleSheet()) || ObnotiaUtilities.isFloatRightView(this, getStyleSheet())) ) {
                    float floatSpan = getPreferredSpan(View.X_AXIS);
                    return floatSpan;
                }
                if (axis == View.X_AXIS && containsOnlyFloats()) {
                }
                if (axis == View.X_AXIS && (ObnotiaUtilities.isFloatLeftView(this, getStyleSheet()) || ObnotiaUtilities.isFloatRightView(this, getStyleSheet()) || isAbsolutePositioning()) ) {
                    // On X for floating or absolutely positioned blocks, the result is the larger
                    // of the preferred span and the floating children's span. Each candidate
                    // includes padding and the left-right border inset. With a CSS width, the
                    // minimum span is also considered unless overflow is hidden.
                    float span = super.getPreferredSpan(axis);
                    float prefSpan = span;
                    float minSpan = getMinimumSpan(axis);
                    float widthCSS = getWidthCSSValue();
                    if (widthCSS!=-1) {
                        span = widthCSS + getLeftPadding() + getRightPadding() + getLeftRightBorderInset();
                        if (span==-1) span = prefSpan;
                        float floatSpan = getFloatingChildrenSpan(axis) + getLeftPadding() + getRightPadding() + getLeftRightBorderInset();
                        if (floatSpan > span && !ObnotiaUtilities.isOverflowHidden(this, getStyleSheet())) return floatSpan;
                        if (minSpan > span && !ObnotiaUtilities.isOverflowHidden(this, getStyleSheet())) return minSpan;
                        return span;
                    }
                    float floatSpan = getFloatingChildrenSpan(axis) + getLeftPadding() + getRightPadding() + getLeftRightBorderInset();
                    if (floatSpan > span) return floatSpan;
                    return span;
                }
                else if (axis == View.X_AXIS) {
                    // Other blocks on X use the superclass maximum, or the CSS width plus padding
                    // and border inset, raised to at least the minimum span.
                    float span = super.getMaximumSpan(axis);
                    float maxSpan = span;
                    if (getWidthCSSValue()!=-1) span = getWidthCSSValue() + getLeftPadding() + getRightPadding() + getLeftRightBorderInset();
                    if (span==-1) span = maxSpan;
                    float min_span = getMinimumSpan(axis);
                    if (span <  min_span) return min_span;
                    return span;
                }
                else if (axis == View.Y_AXIS) {
                    // On Y a stylesheet height parsed to a number is returned whenever it is not
                    // -1. Otherwise the result is getMaxSpan over all child views using spans_Y
                    // and offsets_Y.
                    int maxSpan = getMaxSpan(0, getViewCount(), spans_Y, offsets_Y);
                    float min_span = getMinimumSpan(axis);
                    float span = -1;
                    if ( (ObnotiaUtilities.getStyleSheetCSSValueForElement(getStyleSheet(), getAttributes(), CSS.Attribute.HEIGHT))!=null ) {
                        span = ObnotiaUtilities.getNumberFromCSString(ObnotiaUtilities.getStyleSheetCSSValueForElement(getStyleSheet(), getAttributes(), CSS.Attribute.HEIGHT).toString());
                        if (span > min_span) return span;
                        if (span !=- 1) return span;
                    }
                    return maxSpan;
                }
                else return super.getMaximumSpan(axis);
	}
    public float getPreferredSpan(int axis) {
        // Forwards to getPreferredSpan_, which holds the computation.
        return getPreferredSpan_(axis);
    }
	public float getPreferredSpan_(int axis) {
		if (ObnotiaUtilities.isViewNotVisible(this, getStyleSheet())) return 0.0f;
		if ( (getElement().getName().equals("body")) && (axis == View.X_AXIS) && (getContainer()!=null) && (getContainer() instanceof CustomEditorPane) && (((CustomEditorPane)getContainer()).isWrapParagraphLinesAlwaysOnBodySize()) ) {
			if (axis==View.X_AXIS) {
                float span = -1.0f;
                float width = getWidthCSSValue();
                if (width!=-1) {
                    span = width + getLeftPadding() + getRightPadding();
                    if (span!=-1) return span;
                }
			}
		}
                // The body keeps the superclass preferred span after the wrap-to-body case above.
                if (ObnotiaUtilities.matchNameAttribute(getElement(), HTML.Tag.BODY)) return super.getPreferredSpan(axis);
                if (axis==View.X_AXIS) {
                    float span = -1.0f;
                    float width = getWidthCSSValue();
                    if (width!=-1) {
                        span = width + getLeftPadding() + getRightPadding();
                        if (span!=-1) return span;
                    }
                }
                if (axis==View.Y_AXIS) {
                    float span = -1.0f;
                    float width = getHeightCSSValue();
                    if (width!=-1) {
                        span = width + getTopPadding() + getBottomPadding();
                        if (span!=-1) return span;
                    }
                }
                if (axis == View.Y_AXIS) {
                    // Without a stylesheet height, the Y preferred span comes from getMaxSpan over
                    // the child views.
                    int maxSpan = getMaxSpan(0, getViewCount(), spans_Y, offsets_Y);
                    float span = -1;
                    if ( (ObnotiaUtilities.getStyleSheetCSSValueForElement(getStyleSheet(), getAttributes(), CSS.Attribute.HEIGHT))!=null ) {
                        span = ObnotiaUtilities.getNumberFromCSString(ObnotiaUtilities.getStyleSheetCSSValueForElement(getStyleSheet(), getAttributes(), CSS.Attribute.HEIGHT).toString());
                        if (span !=- 1) return span;
                    }
                    return maxSpan;
                }
                if (axis == View.X_AXIS) {
                    // With a CSS width, X returns the width plus padding and border inset.
                    // Otherwise the floating children's span plus the same insets is used if it
                    // exceeds the superclass preferred span.
                    float span = getWidthCSSValue();
                    if (span!=-1) span = span + getLeftPadding() + getRightPadding() + getLeftRightBorderInset();
                    float min_span = getMinimumSpan(axis);
                    if (span != -1 ) return span;
                    float floatSpan = getFloatingChildrenSpan(axis) + getLeftPadding() + getRightPadding() + getLeftRightBorderInset();
                    if (floatSpan > super.getPreferredSpan(axis) ) return floatSpan;
                }
		return super.getPreferredSpan(axis);
	}

	public float getMinimumSpan(int axis) {
		// Forwards to getMinimumSpan_, which holds the computation.
		return getMinimumSpan_(axis);
	}	
	public float getMinimumSpan_(int axis) {
		if (ObnotiaUtilities.isViewNotVisible(this, getStyleSheet())) return 0.0f;
		if ( (getElement().getName().equals("body")) && (axis == View.X_AXIS) && (getContainer()!=null) && (getContainer() instanceof CustomEditorPane) && (((CustomEditorPane)getContainer()).isWrapParagraphLinesAlwaysOnBodySize()) ) {
			if (axis==View.X_AXIS) {
                float span = -1.0f;
                float width = getWidthCSSValue();
                if (width!=-1) {
                    span = width + getLeftPadding() + getRightPadding();
                    if (span!=-1) return span;
                }
			}
		}
	// An explicit CSS width or height plus padding is also the minimum, so such a block does not
	// shrink below its set size.
	if (axis==View.X_AXIS) {
            float span = -1.0f;
            float width = getWidthCSSValue();
            if (width!=-1) {
                span = width + getLeftPadding() + getRightPadding();
                if (span!=-1) return span;
            }
	}
	if (axis==View.Y_AXIS) {
                float span = -1.0f;
                float width = getHeightCSSValue();
                if (width!=-1) {
                    span = width + getTopPadding() + getBottomPadding();
                    if (span!=-1) return span;
                }
	}
        if (axis == View.X_AXIS && containsOnlyFloats()) {
        }
        // The body otherwise keeps the superclass minimum.
        if (ObnotiaUtilities.matchNameAttribute(getElement(), HTML.Tag.BODY)) return super.getMinimumSpan(axis);
        if (axis == View.Y_AXIS) {
            // On Y a stylesheet height wins; otherwise the result is getMaxSpan over the child
            // views.
            int maxSpan = getMaxSpan(0, getViewCount(), spans_Y, offsets_Y);
            try{
            float span = super.getMinimumSpan(axis);
            if ( (ObnotiaUtilities.getStyleSheetCSSValueForElement(getStyleSheet(), getAttributes(), CSS.Attribute.HEIGHT))!=null ) {
                span = ObnotiaUtilities.getNumberFromCSString(ObnotiaUtilities.getStyleSheetCSSValueForElement(getStyleSheet(), getAttributes(), CSS.Attribute.HEIGHT).toString());
                if (span !=- 1) return span;
            }
            } catch(Throwable thr) {}
            return maxSpan;
        }
	// On X the superclass minimum loses the left and right insets, so 120 with insets 10 and 10
	// gives 100.
	float orig_span = super.getMinimumSpan(axis)-getLeftInset()-getRightInset();
	if (axis == View.X_AXIS) {
            float span = orig_span;
            return orig_span;
        }
	return orig_span;
    }	

    public void paint(Graphics g, Shape allocation) {
        if (ObnotiaUtilities.isViewNotVisible(this, getStyleSheet())) return;
        // The current clip is saved so it can be restored after painting.
        Rectangle origClip = g.getClipBounds();
		if  (ObnotiaUtilities.isOverflowHidden(this, getStyleSheet())) {
                    Container container = getContainer();
                    int w = (int)getWidthCSSValue();
                    int h = (int)getHeightCSSValue();
                    // The clip box starts at the allocation's origin and uses the CSS width and
                    // height when positive, else the allocation's size. For example, an allocation
                    // of 500×300 with CSS width 200 gives 200×300.
                    Rectangle overflow = new Rectangle(((Rectangle)allocation).x,((Rectangle)allocation).y,w > 0 ? w : ((Rectangle)allocation).width,h > 0 ? h : ((Rectangle)allocation).height);
                    if (container!=null) {
                        Rectangle intersection = overflow.intersection((((JComponent)container).getVisibleRect()));
                        // The box, cut to the component's visible rectangle, replaces the clip
                        // only when it is narrower or shorter than the existing clip. With no
                        // existing clip, it is used when a width or height is set.
                        if (origClip!=null && w>0 && w<origClip.width)
			    g.setClip(intersection);
                        else if (origClip!=null && h>0 && h<origClip.height)
                            g.setClip(intersection);
                        else if (origClip==null && (w>0 || h>0) ) g.setClip(intersection);
                    }
                }
                try {
                super.paint(g, allocation);
                } catch(Throwable thr) {}
                // The original clip is restored; with no original clip, the clip is cleared.
                if  (ObnotiaUtilities.isOverflowHidden(this, getStyleSheet())) g.setClip(origClip);
    }

    public boolean isVisible() {
        // A view hidden by its style reports itself invisible before the superclass is asked.
        if (ObnotiaUtilities.isViewNotVisible(this, getStyleSheet())) return false;
        return super.isVisible();
    }

}
