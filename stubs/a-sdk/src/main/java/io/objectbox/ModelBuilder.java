// Stand-in for ObjectBox's model builder (io.objectbox): the stand-in store takes the property ids and names from the
// entities' Property metadata, so the model is empty.
package io.objectbox;

public class ModelBuilder {

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder();
    }

    /**
     * Gives an empty array, and every builder method here ignores its arguments, while ObjectBox's
     * ModelBuilder encodes them as a FlatBuffers model.
     */
    public byte[] build() {
        return new byte[0];
    }

    public class EntityBuilder {

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }

        public class PropertyBuilder {

            public PropertyBuilder id(int id, long uid) {
                return this;
            }

            public PropertyBuilder flags(int flags) {
                return this;
            }
        }
    }
}
