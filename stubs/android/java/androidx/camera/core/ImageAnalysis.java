// Stand-in for CameraX's ImageAnalysis use case (not served by the registry): while the bound camera is open it hands
// the analyzer one frame at a time, the next one once the analyzer has closed the last.
package androidx.camera.core;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Hands camera frames to an Analyzer on its executor. The stand-in camera looks at nothing: each frame is a
 * 640x480 YUV 4:2:0 image of even mid-grey, turned 90 degrees as a back camera's sensor is in a phone held upright.
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    private static final int FRAME_MILLIS = 33;

    /** Receives each frame; must close it when done. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    // With KEEP_ONLY_LATEST no frame waits: the next one is taken when the analyzer closes the last.
    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;
    /** The sensor's clock while the camera is open, else null. */
    private ScheduledExecutorService sensor;

    private ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        if (executor == null || analyzer == null) {
            throw new NullPointerException("executor and analyzer must not be null");
        }
        synchronized (this) {
            this.executor = executor;
            this.analyzer = analyzer;
        }
    }

    @Override
    synchronized void onCameraOpen(boolean open) {
        if (open && sensor == null) {
            sensor = Executors.newSingleThreadScheduledExecutor(task -> {
                Thread thread = new Thread(task, "stand-in camera sensor");
                thread.setDaemon(true);
                return thread;
            });
            scheduleFrame(sensor);
        } else if (!open && sensor != null) {
            sensor.shutdownNow();
            sensor = null;
        }
    }

    /** Takes a picture after one frame time and hands it over, unless the camera has closed. */
    private void scheduleFrame(ScheduledExecutorService clock) {
        try {
            clock.schedule(() -> deliver(clock), FRAME_MILLIS, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException closed) {
            // the camera closed meanwhile
        }
    }

    private void deliver(ScheduledExecutorService clock) {
        Executor target;
        Analyzer receiver;
        synchronized (this) {
            if (sensor != clock) {
                return;
            }
            target = executor;
            receiver = analyzer;
        }
        if (receiver == null) {
            scheduleFrame(clock);
            return;
        }
        Frame frame = new Frame(clock);
        try {
            target.execute(() -> receiver.analyze(frame));
        } catch (RejectedExecutionException gone) {
            // the analyzer's executor has shut down: no more frames for it
        }
    }

    /** One grey picture; closing it lets the sensor take the next. */
    private final class Frame implements ImageProxy, ImageInfo {
        private final ScheduledExecutorService clock;
        private final PlaneProxy[] planes;
        private boolean closed;

        Frame(ScheduledExecutorService clock) {
            this.clock = clock;
            this.planes = new PlaneProxy[]{plane(WIDTH * HEIGHT), plane(WIDTH * HEIGHT / 4), plane(WIDTH * HEIGHT / 4)};
        }

        private PlaneProxy plane(int size) {
            byte[] samples = new byte[size];
            Arrays.fill(samples, (byte) 128);
            ByteBuffer buffer = ByteBuffer.wrap(samples);
            return () -> buffer;
        }

        @Override
        public synchronized void close() {
            if (!closed) {
                closed = true;
                scheduleFrame(clock);
            }
        }

        @Override
        public int getWidth() {
            return WIDTH;
        }

        @Override
        public int getHeight() {
            return HEIGHT;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            return 90;
        }
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }
}
