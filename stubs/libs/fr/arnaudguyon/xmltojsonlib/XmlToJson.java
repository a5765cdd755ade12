// Stand-in for XmlToJson (fr.arnaudguyon:xmltojson-lib, not served here): converts an XML document to an
// org.json JSONObject. Each element becomes a key of its parent's object; an element with only text becomes a
// string value ("" when empty); an element with attributes or children becomes an object (attributes as string
// keys, its own text under "content"); elements repeated under the same parent become an array, as does every
// element whose path ("/root/child/...") was given to Builder.forceList. Built with XmlPullParser.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XmlToJson {

    private static final String DEFAULT_CONTENT_NAME = "content";

    public static class Builder {

        private final String mXml;
        private final HashSet<String> mForceListPaths = new HashSet<>();

        public Builder(String xmlSource) {
            mXml = xmlSource;
        }

        /** The element at this path ("/root/child") is always given as an array, even when it appears once. */
        public Builder forceList(String path) {
            mForceListPaths.add(path);
            return this;
        }

        public XmlToJson build() {
            return new XmlToJson(this);
        }
    }

    /** One element: its path, name, text and children (attributes are children with text only). */
    private static class Tag {
        final String path;
        final String name;
        final List<Tag> children = new ArrayList<>();
        String content;

        Tag(String path, String name) {
            this.path = path;
            this.name = name;
        }

        /** Whitespace-only text (indentation between elements) is not content. */
        void setContent(String text) {
            if (text != null && text.trim().length() > 0) {
                content = text;
            }
        }

        boolean hasChildren() {
            return !children.isEmpty();
        }

        /** Children grouped by name, in order of first appearance. */
        Map<String, List<Tag>> groups() {
            Map<String, List<Tag>> groups = new LinkedHashMap<>();
            for (Tag child : children) {
                List<Tag> group = groups.get(child.name);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(child.name, group);
                }
                group.add(child);
            }
            return groups;
        }
    }

    private final HashSet<String> mForceListPaths;
    private final JSONObject mJsonObject;

    private XmlToJson(Builder builder) {
        mForceListPaths = builder.mForceListPaths;
        mJsonObject = convertToJSONObject(builder.mXml);
    }

    /** The converted document, or null when the XML could not be read. */
    public JSONObject toJson() {
        return mJsonObject;
    }

    @Override
    public String toString() {
        return mJsonObject != null ? mJsonObject.toString() : null;
    }

    private JSONObject convertToJSONObject(String xml) {
        try {
            Tag parentTag = new Tag("", "xml");
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.START_DOCUMENT) {
                eventType = xpp.next();
            }
            readTags(parentTag, xpp);
            return convertTagToJson(parentTag);
        } catch (XmlPullParserException | IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads the elements under parent; a broken document keeps what was read before the break. */
    private void readTags(Tag parent, XmlPullParser xpp) {
        try {
            readTagsOrThrow(parent, xpp);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
    }

    private void readTagsOrThrow(Tag parent, XmlPullParser xpp) throws XmlPullParserException, IOException {
        int eventType;
        do {
            eventType = xpp.next();
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = xpp.getName();
                Tag child = new Tag(parent.path + "/" + tagName, tagName);
                parent.children.add(child);
                for (int i = 0; i < xpp.getAttributeCount(); i++) {
                    String attrName = xpp.getAttributeName(i);
                    Tag attribute = new Tag(child.path + "/" + attrName, attrName);
                    attribute.content = xpp.getAttributeValue(i);
                    child.children.add(attribute);
                }
                readTagsOrThrow(child, xpp);
            } else if (eventType == XmlPullParser.TEXT) {
                parent.setContent(xpp.getText());
            } else if (eventType == XmlPullParser.END_TAG) {
                return;
            }
        } while (eventType != XmlPullParser.END_DOCUMENT);
    }

    private JSONObject convertTagToJson(Tag tag) throws JSONException {
        JSONObject json = new JSONObject();
        if (tag.content != null) {
            json.put(DEFAULT_CONTENT_NAME, tag.content);
        }
        for (List<Tag> group : tag.groups().values()) {
            Tag first = group.get(0);
            if (group.size() == 1 && !mForceListPaths.contains(first.path)) {
                if (first.hasChildren()) {
                    json.put(first.name, convertTagToJson(first));
                } else {
                    json.put(first.name, first.content != null ? first.content : "");
                }
            } else {
                JSONArray list = new JSONArray();
                for (Tag child : group) {
                    list.put(convertTagToJson(child));
                }
                json.put(first.name, list);
            }
        }
        return json;
    }
}
