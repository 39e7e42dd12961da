/*
 * Resumption record for CombinedLoadCollector.collect: its fields hold a result, a label word and
 * saved values, and n passes this record back into collect and returns what collect returns.
 */
package app.paging;

public final class PagingContinuation extends lj.c_2 {
    public Object result;
    public final CombinedLoadCollector this$0;
    public int labelBits;
    public Object savedFifth;
    public Object savedFirst;
    public Object savedFourth;
    public Object savedSecond;
    public Object savedSeventh;
    public LoadStatesSource savedPager;
    public Object savedSixth;
    public Object savedThird;

    public PagingContinuation(CombinedLoadCollector combinedLoadCollector, jj.d_2 continuation) {
        super(continuation);
        this.this$0 = combinedLoadCollector;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit and leaves the lower bits of labelBits
        // unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return this.this$0.collect(this);
    }
}
