package svg;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Turns SVG path data ("M10 10 L20 20 Z" and the other commands) into a Path.
 */
final class PathParser {
    private final String data;
    private int index;

    private PathParser(String data) {
        this.data = data;
    }

    static Path parse(String data) {
        Path path = new Path();
        if (data == null) {
            return path;
        }
        new PathParser(data).build(path);
        return path;
    }

    private void build(Path path) {
        float x = 0f, y = 0f, startX = 0f, startY = 0f;
        float lastControlX = 0f, lastControlY = 0f;
        char command = 0;
        char previous = 0;
        while (true) {
            skipSeparators();
            if (index >= data.length()) {
                break;
            }
            char c = data.charAt(index);
            if (Character.isLetter(c) && c != 'e' && c != 'E') {
                command = c;
                index++;
            } else if (command == 0 || command == 'Z' || command == 'z') {
                // Numbers with no command to take them: the data is malformed.
                break;
            } else if (command == 'M') {
                // Numbers after a move continue as lines.
                command = 'L';
            } else if (command == 'm') {
                command = 'l';
            }
            boolean relative = Character.isLowerCase(command);
            float ox = relative ? x : 0f, oy = relative ? y : 0f;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = ox + number();
                    y = oy + number();
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    break;
                case 'L':
                    x = ox + number();
                    y = oy + number();
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + number();
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = (relative ? y : 0f) + number();
                    path.lineTo(x, y);
                    break;
                case 'C': {
                    float x1 = ox + number(), y1 = oy + number();
                    float x2 = ox + number(), y2 = oy + number();
                    x = ox + number();
                    y = oy + number();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    lastControlX = x2;
                    lastControlY = y2;
                    break;
                }
                case 'S': {
                    boolean follows = "CcSs".indexOf(previous) >= 0;
                    float x1 = follows ? 2 * x - lastControlX : x;
                    float y1 = follows ? 2 * y - lastControlY : y;
                    float x2 = ox + number(), y2 = oy + number();
                    x = ox + number();
                    y = oy + number();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    lastControlX = x2;
                    lastControlY = y2;
                    break;
                }
                case 'Q': {
                    float x1 = ox + number(), y1 = oy + number();
                    x = ox + number();
                    y = oy + number();
                    path.quadTo(x1, y1, x, y);
                    lastControlX = x1;
                    lastControlY = y1;
                    break;
                }
                case 'T': {
                    boolean follows = "QqTt".indexOf(previous) >= 0;
                    float x1 = follows ? 2 * x - lastControlX : x;
                    float y1 = follows ? 2 * y - lastControlY : y;
                    x = ox + number();
                    y = oy + number();
                    path.quadTo(x1, y1, x, y);
                    lastControlX = x1;
                    lastControlY = y1;
                    break;
                }
                case 'A': {
                    float rx = Math.abs(number()), ry = Math.abs(number());
                    float rotation = number();
                    boolean large = number() != 0f;
                    boolean sweep = number() != 0f;
                    float endX = ox + number(), endY = oy + number();
                    arc(path, x, y, endX, endY, rx, ry, rotation, large, sweep);
                    x = endX;
                    y = endY;
                    break;
                }
                case 'Z':
                    path.close();
                    x = startX;
                    y = startY;
                    break;
                default:
                    return;
            }
            previous = command;
        }
    }

    /** Adds an elliptical arc, converted from SVG's endpoint form to a centre and angles. */
    private static void arc(Path path, float x0, float y0, float x1, float y1, float rx, float ry,
                            float rotation, boolean large, boolean sweep) {
        if (rx == 0f || ry == 0f) {
            path.lineTo(x1, y1);
            return;
        }
        double angle = Math.toRadians(rotation);
        double cos = Math.cos(angle), sin = Math.sin(angle);
        double dx = (x0 - x1) / 2.0, dy = (y0 - y1) / 2.0;
        double px = cos * dx + sin * dy;
        double py = -sin * dx + cos * dy;
        double rxs = rx * rx, rys = ry * ry;
        double lambda = px * px / rxs + py * py / rys;
        if (lambda > 1) {
            double scale = Math.sqrt(lambda);
            rx *= scale;
            ry *= scale;
            rxs = rx * rx;
            rys = ry * ry;
        }
        double factor = Math.sqrt(Math.max(0, (rxs * rys - rxs * py * py - rys * px * px) / (rxs * py * py + rys * px * px)));
        if (large == sweep) {
            factor = -factor;
        }
        double cxp = factor * rx * py / ry;
        double cyp = -factor * ry * px / rx;
        double cx = cos * cxp - sin * cyp + (x0 + x1) / 2.0;
        double cy = sin * cxp + cos * cyp + (y0 + y1) / 2.0;
        double start = Math.toDegrees(Math.atan2((py - cyp) / ry, (px - cxp) / rx));
        double end = Math.toDegrees(Math.atan2((-py - cyp) / ry, (-px - cxp) / rx));
        double sweepAngle = end - start;
        if (sweep && sweepAngle < 0) {
            sweepAngle += 360;
        } else if (!sweep && sweepAngle > 0) {
            sweepAngle -= 360;
        }
        RectF oval = new RectF((float) (cx - rx), (float) (cy - ry), (float) (cx + rx), (float) (cy + ry));
        if (rotation == 0f) {
            path.arcTo(oval, (float) start, (float) sweepAngle, false);
            return;
        }
        // A rotated ellipse is drawn in its own frame and turned into place; it starts its own
        // contour, which is joined back to the end point with a line.
        Path arc = new Path();
        arc.arcTo(oval, (float) start, (float) sweepAngle, true);
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation, (float) cx, (float) cy);
        arc.transform(matrix);
        path.addPath(arc);
        path.lineTo(x1, y1);
    }

    private void skipSeparators() {
        while (index < data.length()) {
            char c = data.charAt(index);
            if (c == ' ' || c == ',' || c == '\n' || c == '\r' || c == '\t') {
                index++;
            } else {
                break;
            }
        }
    }

    private float number() {
        skipSeparators();
        int start = index;
        if (index < data.length() && (data.charAt(index) == '-' || data.charAt(index) == '+')) {
            index++;
        }
        boolean dot = false;
        while (index < data.length()) {
            char c = data.charAt(index);
            if (Character.isDigit(c)) {
                index++;
            } else if (c == '.' && !dot) {
                dot = true;
                index++;
            } else if ((c == 'e' || c == 'E') && index + 1 < data.length()) {
                index++;
                if (data.charAt(index) == '-' || data.charAt(index) == '+') {
                    index++;
                }
            } else {
                break;
            }
        }
        if (start == index) {
            // Malformed data: stop reading by jumping to the end.
            index = data.length();
            return 0f;
        }
        return Float.parseFloat(data.substring(start, index));
    }
}
