package androidx.recyclerview.widget;

/** AndroidX's DiffUtil under the name the code uses: its nested types with their short member names mapped onto the real ones. */
public final class h {
    private h() {
    }

    /** calculateDiff(callback) */
    public static e b(b callback) {
        return new e(DiffUtil.calculateDiff(callback));
    }

    /** DiffUtil.Callback, implemented with the short names. */
    public abstract static class b extends DiffUtil.Callback {
        /** areContentsTheSame(oldItemPosition, newItemPosition) */
        public abstract boolean a(int oldItemPosition, int newItemPosition);

        /** areItemsTheSame(oldItemPosition, newItemPosition) */
        public abstract boolean b(int oldItemPosition, int newItemPosition);

        /** getNewListSize() */
        public abstract int d();

        /** getOldListSize() */
        public abstract int e();

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return a(oldItemPosition, newItemPosition);
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return b(oldItemPosition, newItemPosition);
        }

        @Override
        public final int getNewListSize() {
            return d();
        }

        @Override
        public final int getOldListSize() {
            return e();
        }
    }

    /** DiffUtil.DiffResult: each member calls the real one. */
    public static final class e {
        private final DiffUtil.DiffResult result;

        e(DiffUtil.DiffResult result) {
            this.result = result;
        }

        /** dispatchUpdatesTo(adapter) */
        public void c(RecyclerView.Adapter adapter) {
            result.dispatchUpdatesTo(adapter);
        }
    }
}
