package svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an SVG document with the DOM parser and records it into a Picture. Handles the shapes a
 * booth map uses (rect, circle, ellipse, line, polyline, polygon, path, text) inside nested
 * groups, with fill, stroke, opacity and transform given as attributes or in style.
 */
public abstract class SvgReader {
    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");
    private static final Pattern TRANSFORM = Pattern.compile("(matrix|translate|scale|rotate|skewX|skewY)\\s*\\(([^)]*)\\)");

    /** Opens the document to read. */
    public abstract InputStream openSource() throws IOException;

    public SvgResult parse(InputStream in) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            document = factory.newDocumentBuilder().parse(in);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        Element root = document.getDocumentElement();
        float[] viewBox = numbers(root.getAttribute("viewBox"));
        float width = length(root.getAttribute("width"), viewBox.length == 4 ? viewBox[2] : 0f);
        float height = length(root.getAttribute("height"), viewBox.length == 4 ? viewBox[3] : 0f);
        if (width <= 0f || height <= 0f) {
            width = viewBox.length == 4 ? viewBox[2] : 100f;
            height = viewBox.length == 4 ? viewBox[3] : 100f;
        }
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording((int) Math.ceil(width), (int) Math.ceil(height));
        if (viewBox.length == 4 && viewBox[2] > 0f && viewBox[3] > 0f) {
            canvas.scale(width / viewBox[2], height / viewBox[3]);
            canvas.translate(-viewBox[0], -viewBox[1]);
        }
        drawChildren(canvas, root, new Style());
        picture.endRecording();
        return new SvgResult(picture, new RectF(0f, 0f, width, height));
    }

    private void drawChildren(Canvas canvas, Element parent, Style style) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                drawElement(canvas, (Element) child, style);
            }
        }
    }

    private void drawElement(Canvas canvas, Element element, Style inherited) {
        String tag = element.getTagName();
        int colon = tag.indexOf(':');
        if (colon >= 0) {
            tag = tag.substring(colon + 1);
        }
        if (tag.equals("defs") || tag.equals("title") || tag.equals("desc") || tag.equals("style")
                || tag.equals("metadata") || tag.equals("clipPath") || tag.equals("mask")) {
            return;
        }
        Style style = inherited.derive(element);
        if (!style.visible) {
            return;
        }
        int saved = canvas.save();
        Matrix transform = transform(element.getAttribute("transform"));
        if (transform != null) {
            canvas.concat(transform);
        }
        switch (tag) {
            case "g":
            case "svg":
            case "a":
            case "switch":
                drawChildren(canvas, element, style);
                break;
            case "rect": {
                float x = attr(element, "x"), y = attr(element, "y");
                float w = attr(element, "width"), h = attr(element, "height");
                float rx = attr(element, "rx"), ry = attr(element, "ry");
                if (rx == 0f) rx = ry;
                if (ry == 0f) ry = rx;
                Path path = new Path();
                path.addRoundRect(new RectF(x, y, x + w, y + h), rx, ry, Path.Direction.CW);
                drawPath(canvas, path, style);
                break;
            }
            case "circle": {
                Path path = new Path();
                path.addCircle(attr(element, "cx"), attr(element, "cy"), attr(element, "r"), Path.Direction.CW);
                drawPath(canvas, path, style);
                break;
            }
            case "ellipse": {
                float cx = attr(element, "cx"), cy = attr(element, "cy");
                float rx = attr(element, "rx"), ry = attr(element, "ry");
                Path path = new Path();
                path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                drawPath(canvas, path, style);
                break;
            }
            case "line": {
                Path path = new Path();
                path.moveTo(attr(element, "x1"), attr(element, "y1"));
                path.lineTo(attr(element, "x2"), attr(element, "y2"));
                drawPath(canvas, path, style.withoutFill());
                break;
            }
            case "polyline":
            case "polygon": {
                float[] points = numbers(element.getAttribute("points"));
                if (points.length >= 2) {
                    Path path = new Path();
                    path.moveTo(points[0], points[1]);
                    for (int i = 2; i + 1 < points.length; i += 2) {
                        path.lineTo(points[i], points[i + 1]);
                    }
                    if (tag.equals("polygon")) {
                        path.close();
                    }
                    drawPath(canvas, path, style);
                }
                break;
            }
            case "path":
                drawPath(canvas, PathParser.parse(element.getAttribute("d")), style);
                break;
            case "text":
                drawText(canvas, element, style);
                break;
            default:
                break;
        }
        canvas.restoreToCount(saved);
    }

    private void drawPath(Canvas canvas, Path path, Style style) {
        if (style.fill != null) {
            path.setFillType(style.evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
            canvas.drawPath(path, style.fillPaint());
        }
        if (style.stroke != null && style.strokeWidth > 0f) {
            canvas.drawPath(path, style.strokePaint());
        }
    }

    private void drawText(Canvas canvas, Element element, Style style) {
        String text = element.getTextContent();
        if (text == null || text.trim().isEmpty() || style.fill == null) {
            return;
        }
        Paint paint = style.fillPaint();
        paint.setTextSize(style.fontSize);
        if ("middle".equals(style.textAnchor)) {
            paint.setTextAlign(Paint.Align.CENTER);
        } else if ("end".equals(style.textAnchor)) {
            paint.setTextAlign(Paint.Align.RIGHT);
        }
        canvas.drawText(text.trim(), attr(element, "x"), attr(element, "y"), paint);
    }

    static float attr(Element element, String name) {
        return length(element.getAttribute(name), 0f);
    }

    static float length(String value, float fallback) {
        if (value == null) {
            return fallback;
        }
        Matcher matcher = NUMBER.matcher(value);
        if (!matcher.find()) {
            return fallback;
        }
        return Float.parseFloat(matcher.group());
    }

    static float[] numbers(String value) {
        ArrayList<Float> list = new ArrayList<>();
        if (value != null) {
            Matcher matcher = NUMBER.matcher(value);
            while (matcher.find()) {
                list.add(Float.parseFloat(matcher.group()));
            }
        }
        float[] result = new float[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    static Matrix transform(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        Matrix result = new Matrix();
        Matcher matcher = TRANSFORM.matcher(value);
        while (matcher.find()) {
            float[] n = numbers(matcher.group(2));
            Matrix step = new Matrix();
            switch (matcher.group(1)) {
                case "matrix":
                    if (n.length == 6) {
                        step.setValues(new float[]{n[0], n[2], n[4], n[1], n[3], n[5], 0f, 0f, 1f});
                    }
                    break;
                case "translate":
                    if (n.length >= 1) {
                        step.setTranslate(n[0], n.length >= 2 ? n[1] : 0f);
                    }
                    break;
                case "scale":
                    if (n.length >= 1) {
                        step.setScale(n[0], n.length >= 2 ? n[1] : n[0]);
                    }
                    break;
                case "rotate":
                    if (n.length >= 3) {
                        step.setRotate(n[0], n[1], n[2]);
                    } else if (n.length >= 1) {
                        step.setRotate(n[0]);
                    }
                    break;
                case "skewX":
                    if (n.length >= 1) {
                        step.setSkew((float) Math.tan(Math.toRadians(n[0])), 0f);
                    }
                    break;
                default:
                    if (n.length >= 1) {
                        step.setSkew(0f, (float) Math.tan(Math.toRadians(n[0])));
                    }
                    break;
            }
            // Transforms in the list apply right to left, so each later one is applied first.
            result.preConcat(step);
        }
        return result;
    }

    static Integer color(String value) {
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (value.isEmpty() || value.equals("none") || value.startsWith("url(")) {
            return null;
        }
        try {
            if (value.startsWith("#") && value.length() == 4) {
                char r = value.charAt(1), g = value.charAt(2), b = value.charAt(3);
                return Color.parseColor("#" + r + r + g + g + b + b);
            }
            if (value.startsWith("rgb")) {
                float[] n = numbers(value);
                if (n.length >= 3) {
                    boolean percent = value.contains("%");
                    int r = (int) (percent ? n[0] * 2.55f : n[0]);
                    int g = (int) (percent ? n[1] * 2.55f : n[1]);
                    int b = (int) (percent ? n[2] * 2.55f : n[2]);
                    return Color.rgb(r, g, b);
                }
                return null;
            }
            return Color.parseColor(value.toLowerCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The painting properties in effect for an element, inherited down the tree. */
    static final class Style {
        Integer fill = Color.BLACK;
        Integer stroke;
        float strokeWidth = 1f;
        float opacity = 1f;
        float fillOpacity = 1f;
        float strokeOpacity = 1f;
        float fontSize = 16f;
        String textAnchor = "start";
        boolean evenOdd;
        boolean visible = true;

        Style copy() {
            Style style = new Style();
            style.fill = fill;
            style.stroke = stroke;
            style.strokeWidth = strokeWidth;
            style.opacity = opacity;
            style.fillOpacity = fillOpacity;
            style.strokeOpacity = strokeOpacity;
            style.fontSize = fontSize;
            style.textAnchor = textAnchor;
            style.evenOdd = evenOdd;
            return style;
        }

        Style withoutFill() {
            Style style = copy();
            style.fill = null;
            if (style.stroke == null) {
                style.stroke = fill;
            }
            return style;
        }

        Style derive(Element element) {
            Style style = copy();
            Map<String, String> properties = new HashMap<>();
            String[] names = {"fill", "stroke", "stroke-width", "opacity", "fill-opacity", "stroke-opacity",
                    "font-size", "text-anchor", "fill-rule", "display", "visibility"};
            for (String name : names) {
                if (element.hasAttribute(name)) {
                    properties.put(name, element.getAttribute(name));
                }
            }
            // Declarations in the style attribute win over presentation attributes.
            for (String declaration : element.getAttribute("style").split(";")) {
                int colon = declaration.indexOf(':');
                if (colon > 0) {
                    properties.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
                }
            }
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                String value = entry.getValue();
                switch (entry.getKey()) {
                    case "fill":
                        style.fill = color(value);
                        break;
                    case "stroke":
                        style.stroke = color(value);
                        break;
                    case "stroke-width":
                        style.strokeWidth = length(value, style.strokeWidth);
                        break;
                    case "opacity":
                        // Group opacity multiplies down the tree.
                        style.opacity = opacity * length(value, 1f);
                        break;
                    case "fill-opacity":
                        style.fillOpacity = length(value, 1f);
                        break;
                    case "stroke-opacity":
                        style.strokeOpacity = length(value, 1f);
                        break;
                    case "font-size":
                        style.fontSize = length(value, style.fontSize);
                        break;
                    case "text-anchor":
                        style.textAnchor = value;
                        break;
                    case "fill-rule":
                        style.evenOdd = value.equals("evenodd");
                        break;
                    case "display":
                        if (value.equals("none")) {
                            style.visible = false;
                        }
                        break;
                    default:
                        if (value.equals("hidden")) {
                            style.visible = false;
                        }
                        break;
                }
            }
            return style;
        }

        Paint fillPaint() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill);
            paint.setAlpha(Math.round(255 * opacity * fillOpacity * Color.alpha(fill) / 255f));
            return paint;
        }

        Paint strokePaint() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(stroke);
            paint.setStrokeWidth(strokeWidth);
            paint.setAlpha(Math.round(255 * opacity * strokeOpacity * Color.alpha(stroke) / 255f));
            return paint;
        }
    }
}
