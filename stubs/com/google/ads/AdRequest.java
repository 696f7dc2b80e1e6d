// Stand-in for AdMob's ad request (com.google.ads): a generic request that carries nothing.
package com.google.ads;

public class AdRequest {
}
