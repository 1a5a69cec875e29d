/*
 * Turns each layout XML in the first directory into a ViewBinding-style Java source. A layout/data
 * wrapper is unwrapped by moving its attributes onto the wrapped view and making that view the
 * document root. collect then walks the tree once, recording id fields and @{...} text expressions
 * and removing those text attributes from the DOM. Only after that is a data-binding layout
 * serialized as the stripped copy. type and camel derive the class and field names used in both
 * the generated fields and the bind calls.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Generates com.zendetor.job.databinding.*Binding from the layouts, as Android's build does:
 * one field per view with an id, an include with an id as the included layout's binding.
 * A data-binding layout (a layout/data wrapper) is written stripped for aapt, and its binding
 * gets setData applying the text expressions @{data.x.y}.
 * Usage: java Gen.java <layout dir> <stripped layout dir> <java out dir>
 */
public class Gen {
    /**
     * getAttributeNS calls with this URI only match because main sets the parser to
     * namespace-aware.
     */
    static final String A = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        File out = new File(args[2], "com/zendetor/job/databinding");
        out.mkdirs();
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        for (File xml : new File(args[0]).listFiles()) {
            // For example, activity_main.xml gives the layout name activity_main, used both for
            // R.layout and for the class name.
            String layout = xml.getName().replace(".xml", "");
            Document doc = f.newDocumentBuilder().parse(xml);
            Element root = doc.getDocumentElement();
            String dataType = null;
            if (root.getTagName().equals("layout")) {
                Element view = null;
                // Each data child sets dataType from its first variable's type attribute; every
                // other element child overwrites view, so the last non-data element becomes the
                // real root.
                for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (!(n instanceof Element)) continue;
                    Element e = (Element) n;
                    if (e.getTagName().equals("data")) {
                        dataType = ((Element) e.getElementsByTagName("variable").item(0)).getAttribute("type");
                    } else {
                        view = e;
                    }
                }
                // Copying the wrapper's attributes, including its xmlns declarations, keeps
                // prefixes such as android: declared once the wrapper is removed.
                NamedNodeMap ns = root.getAttributes();
                for (int i = 0; i < ns.getLength(); i++) {
                    Attr a = (Attr) ns.item(i);
                    view.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
                }
                doc.replaceChild(view, root);
                root = view;
            }
            // Each fields entry is {field name, Java type, raw id name, "root" marker or null},
            // and each texts entry is {field name, expression}.
            List<String[]> fields = new ArrayList<>(), texts = new ArrayList<>();
            collect(root, fields, texts);
            // Layouts without a data wrapper are not rewritten, so aapt reads them from the
            // original directory.
            if (dataType != null) {
                var t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
                t.transform(new DOMSource(doc), new StreamResult(new File(args[1], xml.getName())));
            }
            String cls = camel(layout, true) + "Binding", rootType = type(root);
            StringBuilder s = new StringBuilder("package com.zendetor.job.databinding;\n\nimport com.zendetor.job.R;\n\n")
                    .append("public final class ").append(cls).append(" implements androidx.viewbinding.ViewBinding {\n")
                    .append("  private final ").append(rootType).append(" rootView;\n");
            // The fields are listed in collect's depth-first document order, and the constructor
            // parameters and bind arguments follow the same order.
            for (String[] fd : fields) s.append("  public final ").append(fd[1]).append(' ').append(fd[0]).append(";\n");
            s.append("  private ").append(cls).append('(').append(rootType).append(" rootView");
            for (String[] fd : fields) s.append(", ").append(fd[1]).append(' ').append(fd[0]);
            s.append(") {\n    this.rootView = rootView;\n");
            for (String[] fd : fields) s.append("    this.").append(fd[0]).append(" = ").append(fd[0]).append(";\n");
            s.append("  }\n  @Override public ").append(rootType).append(" getRoot() { return rootView; }\n")
                    .append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }\n")
                    .append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {\n")
                    .append("    android.view.View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
                    .append("    if (attach) parent.addView(root);\n    return bind(root);\n  }\n")
                    .append("  public static ").append(cls).append(" bind(android.view.View root) {\n")
                    .append("    return new ").append(cls).append("((").append(rootType).append(") root");
            for (String[] fd : fields) {
                // An id on the document root refers to the view passed to bind itself, so it is
                // passed along directly instead of being looked up.
                String find = fd[3] != null ? "root" : "root.findViewById(R.id." + fd[2] + ")";
                // An include field is built by calling the included layout's own bind on the found
                // view; every other field is a plain cast.
                s.append(",\n        ").append(fd[1].endsWith("Binding") ? fd[1] + ".bind(" + find + ")" : "(" + fd[1] + ") " + find);
            }
            s.append(");\n  }\n");
            if (dataType != null) {
                s.append("  public void setData(").append(dataType).append(" data) {\n");
                for (String[] tx : texts) {
                    StringBuilder get = new StringBuilder("data");
                    // The text before the first dot is dropped, so data.user.name becomes
                    // data.getUser().getName().
                    for (String p : tx[1].substring(tx[1].indexOf('.') + 1).split("\\.")) {
                        get.append(".get").append(Character.toUpperCase(p.charAt(0))).append(p.substring(1)).append("()");
                    }
                    // A null final value yields empty text; a null intermediate getter result
                    // throws NullPointerException, which is caught to clear the text as well.
                    s.append("    try { Object v = ").append(get).append("; ").append(tx[0])
                            .append(".setText(v == null ? \"\" : String.valueOf(v)); } catch (NullPointerException e) { ")
                            .append(tx[0]).append(".setText(\"\"); }\n");
                }
                s.append("  }\n");
            }
            Files.writeString(new File(out, cls + ".java").toPath(), s.append("}\n").toString());
        }
    }

    static void collect(Element e, List<String[]> fields, List<String[]> texts) {
        // A missing attribute comes back as an empty string, so the checks use startsWith and
        // isEmpty rather than null tests.
        String id = e.getAttributeNS(A, "id");
        String text = e.getAttributeNS(A, "text");
        if (text.startsWith("@{")) {
            e.removeAttributeNS(A, "text");
            // The value @{ data.title } is reduced to data.title, and the field name comes from
            // the id, so @+id/title_view gives titleView.
            texts.add(new String[]{camel(id.substring(id.indexOf('/') + 1), false), text.substring(2, text.length() - 1).trim()});
        }
        if (!id.isEmpty()) {
            String name = id.substring(id.indexOf('/') + 1);
            // An element whose parent is the Document is the root, possibly the view promoted from
            // inside the wrapper.
            fields.add(new String[]{camel(name, false), type(e), name, e.getParentNode() instanceof Document ? "root" : null});
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) collect((Element) n, fields, texts);
        }
    }

    static String type(Element e) {
        String tag = e.getTagName();
        if (tag.equals("include")) {
            String l = e.getAttribute("layout");
            // The value @layout/item_row gives ItemRowBinding.
            return camel(l.substring(l.indexOf('/') + 1), true) + "Binding";
        }
        // A tag containing a dot is already fully qualified and is used as written.
        if (tag.contains(".")) return tag;
        if (tag.equals("View") || tag.equals("ViewStub") || tag.equals("SurfaceView") || tag.equals("TextureView")) return "android.view." + tag;
        if (tag.equals("WebView")) return "android.webkit.WebView";
        // Any other bare tag is placed in android.widget.
        return "android.widget." + tag;
    }

    /**
     * Empty parts from doubled or edge underscores are skipped, and only each part's first letter
     * is changed, so camel("user_name", false) is userName and camel("user_name", true) is
     * UserName.
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        for (String p : s.split("_")) {
            if (p.isEmpty()) continue;
            b.append(b.length() == 0 && !upper ? p : Character.toUpperCase(p.charAt(0)) + p.substring(1));
        }
        return b.toString();
    }
}
