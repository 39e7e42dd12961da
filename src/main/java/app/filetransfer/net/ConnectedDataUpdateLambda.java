/*
 * Suspend lambda that passes a map of transferred files to the ConnectedDataFragment held in that
 * class's static instance. branch picks the behaviour: 1 only updates the file list, while 0, 2
 * and any other value update it and then start the fragment's polling. invoke follows the usual
 * suspend-lambda pattern, building a fresh copy through create and running that copy's body with
 * the unit value.
 */
package app.filetransfer.net;

import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;

import core.UnitValue;

import kotlinx.coroutines.CoroutineScope;

import g8.ResultChecks;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import tj.Function2;

public final class ConnectedDataUpdateLambda extends SuspendLambda implements Function2 {
    public final LinkedHashMap map;
    /**
     * Chooses the body in invokeSuspend and is carried over to every copy that create makes.
     */
    public final int branch;

    public ConnectedDataUpdateLambda(LinkedHashMap map,Continuation continuation,int branch){
        super(2,continuation);
        this.map=map;
        this.branch=branch;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch(branch) {
            case 0:
                return ((ConnectedDataUpdateLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                return ((ConnectedDataUpdateLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
            case 2:
                return ((ConnectedDataUpdateLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
            default:
                return ((ConnectedDataUpdateLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch(branch) {
            case 0:
                return (new ConnectedDataUpdateLambda(this.map, continuation,0));
            case 1:
                return (new ConnectedDataUpdateLambda(this.map, continuation,1));
            case 2:
                return (new ConnectedDataUpdateLambda(this.map, continuation,2));
            default:
                return (new ConnectedDataUpdateLambda(this.map, continuation,3));
        }
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        switch(branch) {
            case 0:
                ResultChecks.throwOnFailure(p1);
                // When no fragment is visible, both steps are skipped and null is returned in
                // place of the unit value.
                if (ConnectedDataFragment.instance != null) {
                    ConnectedDataFragment.instance.updateTransferredFiles(this.map);
                }

                ConnectedDataFragment fragment = ConnectedDataFragment.instance;
                if (fragment != null) {
                    fragment.startPolling();
                    return UnitValue.INSTANCE;
                }
                return null;
            // Update only: this branch never starts polling.
            case 1:
                ResultChecks.throwOnFailure(p1);
                fragment = ConnectedDataFragment.instance;
                if (fragment != null) {
                    fragment.updateTransferredFiles(this.map);
                    return UnitValue.INSTANCE;
                }
                return null;
            case 2:
                ResultChecks.throwOnFailure(p1);
                if (ConnectedDataFragment.instance != null) {
                    ConnectedDataFragment.instance.updateTransferredFiles(this.map);
                }

                fragment = ConnectedDataFragment.instance;
                if (fragment != null) {
                    fragment.startPolling();
                    return UnitValue.INSTANCE;
                }
                return null;
            default:
                ResultChecks.throwOnFailure(p1);
                if (ConnectedDataFragment.instance != null) {
                    ConnectedDataFragment.instance.updateTransferredFiles(this.map);
                }

                fragment = ConnectedDataFragment.instance;
                if (fragment != null) {
                    fragment.startPolling();
                    return UnitValue.INSTANCE;
                }
                return null;
        }
    }


}
