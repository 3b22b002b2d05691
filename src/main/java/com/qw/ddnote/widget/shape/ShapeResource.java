package com.qw.ddnote.widget.shape;

/** A stroke drawn on the board. */
public class ShapeResource {
}
