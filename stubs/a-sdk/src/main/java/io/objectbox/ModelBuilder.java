// Stand-in for ObjectBox's model builder (io.objectbox): writes the entity and property ids of the model as text lines for BoxStore.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    /** one line per entity: name, then id:name of each property; the ID property's name is marked with '*' */
    private final StringBuilder model = new StringBuilder();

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
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final StringBuilder line;

        EntityBuilder(String name) {
            line = new StringBuilder(name);
        }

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
            return new PropertyBuilder(name);
        }

        public ModelBuilder entityDone() {
            model.append(line).append('\n');
            return ModelBuilder.this;
        }

        public class PropertyBuilder {
            private final String name;

            PropertyBuilder(String name) {
                this.name = name;
            }

            public PropertyBuilder id(int id, long uid) {
                line.append('\t').append(id).append(':').append(name);
                return this;
            }

            /** flag 1 marks the ID property, whose value is the object's key */
            public PropertyBuilder flags(int flags) {
                if ((flags & 1) != 0) {
                    line.append('*');
                }
                return this;
            }
        }
    }
}
