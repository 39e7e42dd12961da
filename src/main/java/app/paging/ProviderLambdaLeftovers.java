package app.paging;

// The library cases of ProviderLambda (androidx paging's refresh event, a LiveData observer's
// signal and another library's lambda), which no app caller uses; kept out of the build.

class ProviderLambdaLeftovers {
    Object a(int index, Object source) {
        switch (index) {
            case 0:
                // Only a PagingRefreshEvent whose type is REFRESH is returned; any other result
                // gives null.
                PagingEvent pagingEvent = (PagingEvent) fj.j_2.a0(((PagingAccumulator) ((PagingRepository) ((ClickListener) this.source).holder.repository).accumulator).buildEvents());
                if (pagingEvent instanceof PagingRefreshEvent) {
                    PagingRefreshEvent pagingRefreshEvent = (PagingRefreshEvent) pagingEvent;
                    if (pagingRefreshEvent.type == LoadType.REFRESH) {
                        return pagingRefreshEvent;
                    }
                }
                return null;
            case 1:
                ((LiveDataObserver) this.source).signal.o(ej.x_2.a);
                return ej.x_2.a;
            case 3:
                ((e.l0_2) this.source).c();
                return ej.x_2.a;
        }
        return null;
    }
}
