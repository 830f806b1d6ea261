package svg;

import imaging.SvgTarget;
import tasks.DrawableUpdateTask;

/**
 * Renders an SVG document off the UI thread and puts the result into the target's image view.
 */
public final class SvgUploadTask {
    public final SvgReader source;
    public final SvgTarget target;

    public SvgUploadTask(SvgReader source, SvgTarget target) {
        this.source = source;
        this.target = target;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SvgResult result;
                try {
                    result = source.parse(source.openSource());
                } catch (Exception e) {
                    // A document that cannot be rendered leaves the image view as it was.
                    return;
                }
                SvgDrawable drawable = new SvgDrawable(result.picture);
                drawable.setBounds(0, 0, (int) Math.ceil(result.bounds.right), (int) Math.ceil(result.bounds.bottom));
                target.imageView.post(new SvgLayerRunnable(target.imageView));
                target.imageView.post(new DrawableUpdateTask(1, target.imageView, drawable));
            }
        }, "SvgUploadTask").start();
    }
}
