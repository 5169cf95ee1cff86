// Stand-in for the ad SDK's AdRequest: it carries nothing, since the stand-in AdView loads nothing.
package com.google.ads;

public class AdRequest {
}
