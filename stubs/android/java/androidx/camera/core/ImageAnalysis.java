// Stand-in for CameraX's ImageAnalysis use case (not served by the registry): keeps its analyzer; the stand-in camera sends no frames.
package androidx.camera.core;

import java.util.concurrent.Executor;

/** Hands camera frames to an Analyzer on an executor. Here there is no camera device, so no frame ever arrives. */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    /** Receives each frame; must close it when done. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    // Kept as a real use case keeps them; with no camera device there is no frame to drop or to hand over.
    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        if (executor == null || analyzer == null) {
            throw new NullPointerException("executor and analyzer must not be null");
        }
        this.executor = executor;
        this.analyzer = analyzer;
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
