/*
 * Parses a layout description XML resource once, during construction, and switches a
 * ConstraintLayout between the constraint sets it defines. load walks the parser events. Each
 * State tag creates a State stored by its id, and each Variant tag is attached to the most recent
 * State. Each ConstraintSet tag is loaded into constraintSets by its id. applyState keeps
 * currentState and currentVariant, so repeated calls for the same state act only when the size
 * moves into another variant's region.
 */
package constraintlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.settings.NavHostHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the states and variants of a layout description XML file and applies
 * the constraint set that matches a given size to a {@link ConstraintLayout}.
 */
public final class StateSetLoader {

    /**
     * Tag codes used by load: layoutDescription 0, StateSet 1, State 2, Variant 3, ConstraintSet
     * 4, anything else -1; only 2, 3 and 4 cause work.
     */
    private static final int LAYOUT_DESCRIPTION = 0;
    /**
     * Id last passed to applyState; -1 until the first call.
     */
    public int currentState;
    /**
     * Index into the current state's variants of the variant last applied, or -1 when no variant
     * applies and the state's own set is used, or nothing has been applied yet.
     */
    public int currentVariant;

    /**
     * Sets from ConstraintSet tags, keyed by the id resolved in loadConstraintSet; applyState does
     * not read them.
     */
    public SparseArray<ConstraintSet> constraintSets;
    /**
     * Keyed by stateId; a later State tag with the same id replaces the earlier entry.
     */
    public SparseArray<State> states;
    public final ConstraintLayout constraintLayout;

    /**
     * One State tag: its constraints resource, a set built from it when it is a layout, and the
     * Variant tags that follow it in the file.
     */
    public static final class State {
        public int constraintsId;
        public ConstraintSet constraintSet;
        public int stateId;
        public ArrayList<Variant> variants;

        public State(Context context, XmlPullParser xmlPullParser) {
            this.variants = new ArrayList<>();
            // -1 stays when the tag has no constraints attribute; it is also the default handed to
            // getResourceId.
            this.constraintsId = -1;
            TypedArray obtainStyledAttributes =
                    context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), Styleable.State);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == Styleable.State_android_id) {
                    this.stateId = obtainStyledAttributes.getResourceId(index, this.stateId);
                } else if (index == Styleable.State_constraints) {
                    this.constraintsId =
                            obtainStyledAttributes.getResourceId(index, this.constraintsId);
                    String typeName = context.getResources().getResourceTypeName(this.constraintsId);
                    context.getResources().getResourceName(this.constraintsId);
                    // A set is built only for a layout resource; for any other resource type
                    // constraintSet stays null.
                    if ("layout".equals(typeName)) {
                        this.constraintSet = new ConstraintSet();
                        this.constraintSet.e(
                                (ConstraintLayout)
                                        LayoutInflater.from(context)
                                                .inflate(this.constraintsId, null));
                    }
                }
            }
            // The TypedArray goes back to the system pool here and must not be read afterwards.
            obtainStyledAttributes.recycle();
        }

        /**
         * Variants are tried in file order and the first match wins; an empty list or no match
         * gives -1.
         */
        public int findMatchingVariant(float width, float height) {
            for (int i = 0; i < this.variants.size(); i++) {
                if (this.variants.get(i).matches(width, height)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Used to encapsulate variants for states
     */
    public static final class Variant {
        public int constraintsId = -1;
        public ConstraintSet constraintSet;
        /**
         * NaN means the bound is absent; values set from getDimension are in pixels.
         */
        public float heightLessThan = Float.NaN;
        public float heightMoreThan = Float.NaN;
        public float widthLessThan = Float.NaN;
        public float widthMoreThan = Float.NaN;

        public Variant(Context context, XmlPullParser xmlPullParser) {
            TypedArray obtainStyledAttributes =
                    context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), Styleable.Variant);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == Styleable.Variant_constraints) {
                    this.constraintsId =
                            obtainStyledAttributes.getResourceId(index, this.constraintsId);
                    String typeName = context.getResources().getResourceTypeName(this.constraintsId);
                    context.getResources().getResourceName(this.constraintsId);
                    if ("layout".equals(typeName)) {
                        this.constraintSet = new ConstraintSet();
                        this.constraintSet.e(
                                (ConstraintLayout)
                                        LayoutInflater.from(context)
                                                .inflate(this.constraintsId, null));
                    }
                } else if (index == Styleable.Variant_region_heightLessThan) {
                    this.heightLessThan =
                            obtainStyledAttributes.getDimension(index, this.heightLessThan);
                } else if (index == Styleable.Variant_region_heightMoreThan) {
                    this.heightMoreThan =
                            obtainStyledAttributes.getDimension(index, this.heightMoreThan);
                } else if (index == Styleable.Variant_region_widthLessThan) {
                    this.widthLessThan =
                            obtainStyledAttributes.getDimension(index, this.widthLessThan);
                } else if (index == Styleable.Variant_region_widthMoreThan) {
                    this.widthMoreThan =
                            obtainStyledAttributes.getDimension(index, this.widthMoreThan);
                }
            }
            obtainStyledAttributes.recycle();
        }

        /**
         * Returns whether this configuration matches the passed params
         *
         * @param width width
         * @param height height
         * @return true if the size lies inside the region of this variant
         */
        public boolean matches(float width, float height) {
            // Bounds are inclusive. For example, with widthMoreThan 600 and heightLessThan 800,
            // size 600x800 matches and 700x900 fails on height. A variant with no bounds matches
            // every size.
            if (!Float.isNaN(this.widthMoreThan) && width < this.widthMoreThan) {
                return false;
            }
            if (!Float.isNaN(this.heightMoreThan) && height < this.heightMoreThan) {
                return false;
            }
            if (!Float.isNaN(this.widthLessThan) && width > this.widthLessThan) {
                return false;
            }
            return Float.isNaN(this.heightLessThan) || !(height > this.heightLessThan);
        }
    }



    /**
     * Start parsing
     */
    private void load(Context context, int layoutDescriptionId) {
        // The parser starts at START_DOCUMENT and is closed in the finally block on every path,
        // including the return at END_DOCUMENT.
        XmlResourceParser xml = context.getResources().getXml(layoutDescriptionId);
        try {
            int eventType = xml.getEventType();
            State state = null;
            while (true) {
                // Event codes are the XmlPullParser constants: 1 END_DOCUMENT, 0 START_DOCUMENT, 2
                // START_TAG. End tags and text fall through to next().
                if (eventType != 1) {
                    if (eventType != 0) {
                        if (eventType == 2) {
                            String name = xml.getName();


                            int tagType;
                            switch (name) {
                                case "ConstraintSet":
                                    tagType = 4;
                                    break;
                                case "State":
                                    tagType = 2;
                                    break;
                                case "StateSet":
                                    tagType = 1;
                                    break;
                                case "layoutDescription":
                                    tagType = LAYOUT_DESCRIPTION;
                                    break;
                                case "Variant":
                                    tagType = 3;
                                    break;
                                default:
                                    tagType = -1;
                                    break;
                            }

                            if (tagType != 2) {
                                if (tagType != 3) {
                                    if (tagType == 4) {
                                        loadConstraintSet(context, xml);
                                    }
                                } else {
                                    Variant variant = new Variant(context, xml);
                                    // A Variant that appears before any State is still parsed,
                                    // including inflating its layout, but then dropped.
                                    if (state != null) {
                                        state.variants.add(variant);
                                    }
                                }
                            } else {
                                // From here on, each Variant tag belongs to this State until the
                                // next State tag.
                                state = new State(context, xml);
                                states.put(state.stateId, state);
                            }
                        }
                    } else {
                        xml.getName();
                    }
                    eventType = xml.next();
                } else {
                    return;
                }
            }
        } catch (XmlPullParserException e) {
            // A parse or read error stops loading and keeps whatever states and sets were read so
            // far. A NumberFormatException from loadConstraintSet is not caught here and leaves
            // the constructor.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            xml.close();
        }
    }

    /**
     * Load defined <code>ConstraintSet</code>
     *
     * @param context context
     * @param xmlPullParser xml pull parser
     */
    public void loadConstraintSet(Context context, XmlPullParser xmlPullParser) {
        // Only the first attribute named id counts, because the loop breaks after it. A tag
        // without an id attribute stores nothing.
        ConstraintSet constraintSet = new ConstraintSet();
        int attributeCount = xmlPullParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = xmlPullParser.getAttributeName(i);
            String attributeValue = xmlPullParser.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier = -1;
                // A value containing a slash is resolved as an id resource name in the app's
                // package. getIdentifier returns 0, not -1, for an unknown name, so the numeric
                // fallback then does not run.
                if (attributeValue.contains("/")) {
                    identifier =
                            context
                                    .getResources()
                                    .getIdentifier(
                                            NavHostHelper.substringAfterIndexOf(attributeValue, 47, 1), "id", context.getPackageName());
                }
                if (identifier == -1 && attributeValue.length() > 1) {
                    // A value without a slash drops its first character and parses the rest, so
                    // "@42" gives 42. A non-numeric rest throws NumberFormatException.
                    identifier = Integer.parseInt(attributeValue.substring(1));
                }
                constraintSet.load(context, xmlPullParser);
                constraintSets.put(identifier, constraintSet);
                break;
            }
        }
    }

    /**
     * Loads the states and constraint sets of the given layout description resource
     *
     * @param context context
     * @param motionLayout layout the constraint sets are applied to
     * @param layoutDescriptionId id of the layout description XML resource
     */
    public StateSetLoader(Context context, ConstraintLayout motionLayout, int layoutDescriptionId) {
        // Both maps must exist before load runs, because load fills them. currentState -1 makes
        // the first applyState with a real id take the switching branch.
        this.states = new SparseArray<>();
        this.constraintSets = new SparseArray<>();
        this.currentState = -1;
        this.currentVariant = -1;
        constraintLayout = motionLayout;
        load(context, layoutDescriptionId);
    }

    /**
     * Applies the constraint set of the given state, or of its variant that matches the given size
     *
     * @param id id of the stateID
     * @param width dimensions of the design layout
     * @param height dimensions of the design layout
     */
    public void applyState(int id, float width, float height) {
        ConstraintSet constraintSet;
        int previousState = this.currentState;
        // Repeating the current state only re-checks variants. Passing -1 before any real state
        // uses states.valueAt(0), the state with the smallest id, because SparseArray keeps keys
        // sorted.
        if (previousState == id) {
            // same state as before, only the variant may change
            State state = id == -1 ? this.states.valueAt(0) : this.states.get(currentState);
            // nothing to do while the current variant still matches
            int index = this.currentVariant;
            // Nothing to do while the last applied variant still covers the new size.
            if (index != -1 && state.variants.get(index).matches(width, height)) {
                return;
            }
            int matchingVariantIndex = state.findMatchingVariant(width, height);
            // This can only be true when both are -1, meaning no variant matched before and none
            // matches now.
            if (this.currentVariant == matchingVariantIndex) {
                return;
            }
            // In this branch, no matching variant gives null, so the layout keeps the set applied
            // last. The state's own set is not reapplied when the size leaves every variant.
            constraintSet =
                    matchingVariantIndex == -1
                    ? null
                            : state.variants.get(matchingVariantIndex).constraintSet;
            if (matchingVariantIndex != -1) {
                int variantConstraintsId = state.variants.get(matchingVariantIndex).constraintsId;
            }
            if (constraintSet == null) {
                return;
            }
            // currentVariant changes only when a set is actually handed to the layout.
            this.currentVariant = matchingVariantIndex;
            constraintSet.b(this.constraintLayout);
        } else {
            // currentState is updated before the null checks, so it changes even when nothing is
            // applied. An id missing from states makes states.get return null and the next line
            // throw NullPointerException.
            this.currentState = id;
            State state2 = this.states.get(this.currentState);
            // Example: state 5 has one variant with widthMoreThan 600. At 800x400, index 0 is
            // found, its set is applied and currentVariant becomes 0. A later call with (5, 500,
            // 400) finds no match, gets null and leaves currentVariant at 0.
            int findMatchingVariant = state2.findMatchingVariant(width, height);
            constraintSet =
                    findMatchingVariant == -1
                    ? state2.constraintSet
                            : state2.variants.get(findMatchingVariant).constraintSet;
            if (findMatchingVariant != -1) {

                int variantConstraintsId = state2.variants.get(findMatchingVariant).constraintsId;
            }
            if (constraintSet == null) {
                return;
            }
            this.currentVariant = findMatchingVariant;
            constraintSet.b(this.constraintLayout);
        }
    }
}
