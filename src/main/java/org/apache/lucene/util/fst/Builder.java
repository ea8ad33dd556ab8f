package org.apache.lucene.util.fst;

import java.io.IOException;

/**
 * Finite state automata builder.
 */
public class Builder<T> extends FSTCompiler.Builder<T> {

  /**
   * Instantiates an FST/FSA builder. For more tuning and tweaking, see {@link FSTCompiler.Builder}.
   */
  public Builder(FST.INPUT_TYPE inputType, Outputs<T> outputs) {
    super(inputType, outputs);
  }

  /** Builds the compiler, compiles it and returns the resulting FST. */
  public FST<T> finish() throws IOException {
    // Each call builds a new compiler, so every finish call produces a separate FST from this
    // builder's current settings.
    FSTCompiler<T> fstCompiler = build();
    // compile runs before getFSTReader in argument order.
    return FST.fromFSTReader(
        fstCompiler.compile(), fstCompiler.getFSTReader());
  }
}
