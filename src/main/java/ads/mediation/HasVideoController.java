/*
 * Lets an object hand out its VideoController to callers.
 */
package ads.mediation;

import client.VideoController;

public interface HasVideoController {
    VideoController getVideoController();
}
