/*
 * Runs one tick of a GradientAnimator fade on the owner's Timer thread, moving the owner's current
 * center and edge colors toward their targets and notifying after each change. Once the step count
 * passes the speed's delay, it stops the owner's timer.
 */
package app.device;

import java.util.TimerTask;

public class ColorFadeTask extends TimerTask {
    
    public final GradientAnimator owner;
    
    public ColorFadeTask(GradientAnimator owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Uses the same monitor as setMode, so a mode change cannot swap targets or deltas in the
        // middle of a tick.
        synchronized(owner){
        	owner.step++;
            // The final tick copies the exact targets, which covers the remainder that setMode's
            // truncated deltas lose. With Normal (delay 20), ticks 1 to 20 step and tick 21 snaps.
            // Red going from 106 to 255 by 7 reaches 246, then jumps to 255.
            if(owner.step > owner.speed.getDelay()){
                if(owner.targetCenter != null && owner.targetEdge != null){
                    owner.currentCenter[0] = owner.targetCenter[0];
                    owner.currentCenter[1] = owner.targetCenter[1];
                    owner.currentCenter[2] = owner.targetCenter[2];
                    
                    owner.currentEdge[0] = owner.targetEdge[0];
                    owner.currentEdge[1] = owner.targetEdge[1];
                    owner.currentEdge[2] = owner.targetEdge[2];
                    
                    owner.notifyColor();
                }
                
                owner.stopTimer();
                return;
            }
            
            owner.currentCenter[0] = owner.stepChannel(owner.targetCenter[0], owner.currentCenter[0], owner.deltaCenterR);
            owner.currentCenter[1] = owner.stepChannel(owner.targetCenter[1], owner.currentCenter[1], owner.deltaCenterG);
            owner.currentCenter[2] = owner.stepChannel(owner.targetCenter[2], owner.currentCenter[2], owner.deltaCenterB);
            
            owner.currentEdge[0] = owner.stepChannel(owner.targetEdge[0], owner.currentEdge[0], owner.deltaEdgeR);
            owner.currentEdge[1] = owner.stepChannel(owner.targetEdge[1], owner.currentEdge[1], owner.deltaEdgeG);
            owner.currentEdge[2] = owner.stepChannel(owner.targetEdge[2], owner.currentEdge[2], owner.deltaEdgeB);
            
            owner.notifyColor();
        }
    }
}
